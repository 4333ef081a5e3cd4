/*
 * Acts as a Java peer for a managed renderer under Mono on Android. The static block registers the
 * class with mono.android.Runtime using two built strings. Each constructor, only when the object
 * is exactly this class, builds a type name and a signature and passes them with its own arguments
 * to TypeManager.Activate. The add-reference, clear-references and draw overrides all route
 * through dispatchAction. That method reduces a seed modulo a computed key and switches to native
 * drawing, refList bookkeeping, or the superclass dispatcher νǗ.
 */
package welvetix;

import android.graphics.Canvas;

import app.flow.ConstantsB;
import app.flow.KeySourceC;
import app.flow.ConstantsA;
import app.flow.KeyTable;
import app.flow.CipherStrings;
import app.flow.IndexedChecker;
import app.flow.ConstantsF;
import app.flow.StringDecoderA;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsE;

public class OnBoardingContentFrameRenderer
	extends crc643f46942d9dd1fff9.FrameRenderer
{
	public static final String __md_methods;
	static {
		int enc0 = KeySourceC.getValue();
		// Equivalent to enc0 ^ 23342 (0x5b2e): a result bit is set where exactly one operand has
		// it, and the short cast keeps only the low 16 bits.
		short dec0 = (short) ((~23342 & enc0) | (~enc0 & 0x5b2e));
		String str0 = CipherStrings.decryptString("", dec0);
		__md_methods = str0;
		
		int enc1 = ConstantsE.nextInt();
		short dec1 = (short) ((0x6eac & ~enc1) | (~0x6eac & enc1));
		
		int enc2 = ConstantsE.nextInt();
		short dec2 = (short) ((~18275 & enc2) | (~enc2 & 18275));
		
		int[] cps0 = new int["".length()];
		CharReader it0 = new CharReader("");
		
		int idx0 = 0;
		
		while (it0.hasNext()) {
			int cp0 = it0.nextChar();
			CharCodec codec0 = CharCodec.forCode(cp0);
			int len0 = codec0.encodedLength(cp0);
			// (dec1 & idx0) + (dec1 | idx0) equals dec1 + idx0, so the mapped value is len0 - dec1
			// - idx0 + dec2; for example dec1=5 and idx0=2 give 0 + 7 = 7.
			int dec0a = len0 - ((dec1 & idx0) + (dec1 | idx0)) + dec2;
			
			cps0[idx0] = codec0.mapChar(dec0a);
			idx0 += 1;
		}
		
		String str1 = new String(cps0, 0, idx0);
		
		int enc3 = ConstantsA.getSeed();
		// (k | e) & (~e | ~k) is another form of e ^ k, here with 0x4dbe.
		short dec3 = (short) ((0x4dbe | enc3) & (~enc3 | ~0x4dbe));
		
		int enc4 = ConstantsA.getSeed();
		short dec4 = (short) ((~31782 & enc4) | (~enc4 & 31782));
		
		int[] cps1 = new int["".length()];
		CharReader it1 = new CharReader("");
		
		int idx1 = 0;
		
		while (it1.hasNext()) {
			int cp1 = it1.nextChar();
			CharCodec codec1 = CharCodec.forCode(cp1);
			int len1 = codec1.encodedLength(cp1);
			
			int sum1 = dec3 + idx1;
			// adds len1 to sum1 by carry propagation
			while (len1 != 0) {
				int t1 = sum1 ^ len1;
				len1 = (sum1 & len1) << 1;
				sum1 = t1;
			}
			
			// The array slot and the index always advance together, so the String below takes
			// exactly the idx1 values written.
			cps1[idx1] = codec1.mapChar(sum1 - dec4);
			
			// Adds one to idx1 by carry propagation; idx1=3 gives 2 with carry 2, then 0 with
			// carry 4, then 4 with carry 0.
			int carry1 = 1;
			while (carry1 != 0) {
				int t1 = idx1 ^ carry1;
				carry1 = (idx1 & carry1) << 1;
				idx1 = t1;
			}
		}
		
		String str2 = new String(cps1, 0, idx1);
		// Runs once, when the class is initialized, before any instance exists.
		mono.android.Runtime.register(str1, OnBoardingContentFrameRenderer.class, str2);
	}
	
	
	public OnBoardingContentFrameRenderer (android.content.Context p0)
	{
		super (p0);
		// Skipped when a subclass is constructed, so activation is not issued here for a subclass
		// instance.
		if (getClass () == OnBoardingContentFrameRenderer.class) {
			Object[] a = new Object[] {p0};
			
			int enc0 = ConstantsF.initAndGetInt();
			// XOR with 0xffff9064; after the short cast only the low half 0x9064 affects dec0.
			short dec0 = (short) ((enc0 | 0xffff9064) & (~enc0 | ~0xffff9064));
			
			int[] cps0 = new int["".length()];
			CharReader it0 = new CharReader("");
			
			int idx0 = 0;
			
			while (it0.hasNext()) {
				int cp0 = it0.nextChar();
				CharCodec codec0 = CharCodec.forCode(cp0);
				int len0 = codec0.encodedLength(cp0);
				
				short key0 = KeyTable.table[idx0 % KeyTable.table.length];
				int dec0a = dec0 + idx0;
				
				cps0[idx0] = codec0.mapChar(len0 - ((key0 | dec0a) & (~key0 | ~dec0a)));
				// (idx0 & 1) + (idx0 | 1) equals idx0 + 1; idx0=2 gives 0 + 3 = 3.
				idx0 = (idx0 & 1) + (idx0 | 1);
			}
			
			String str0 = new String(cps0, 0, idx0);
			
			int enc1 = ConstantsB.getValue();
			short dec1 = (short) ((enc1 | 0x7655) & (~enc1 | ~0x7655));
			
			int enc2 = ConstantsB.getValue();
			short dec2 = (short) ((~29258 & enc2) | (~enc2 & 29258));
			
			int[] cps1 = new int["".length()];
			CharReader it1 = new CharReader("");
			
			int idx1 = 0;
			
			while (it1.hasNext()) {
				int cp1 = it1.nextChar();
				CharCodec codec1 = CharCodec.forCode(cp1);
				int len1 = codec1.encodedLength(cp1);
				
				short key1 = KeyTable.table[idx1 % KeyTable.table.length];
				int dec1a = idx1 * dec2;
				
				// + binds tighter than ^, so this is len1 - (key1 ^ (dec1a + dec1)), since the two
				// bitwise terms sum to dec1a + dec1.
				cps1[idx1] = codec1.mapChar(len1 - (key1 ^ (dec1a & dec1) + (dec1a | dec1)));
				idx1 = (idx1 & 1) + (idx1 | 1);
			}
			
			String str1 = new String(cps1, 0, idx1);
			// Receives the constructor arguments in array a, in the same order as the parameters.
			mono.android.TypeManager.Activate(str0, str1, this, a);
		}
	}
	
	
	public OnBoardingContentFrameRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == OnBoardingContentFrameRenderer.class) {
			Object[] a = new Object[] {p0, p1};
			
			int enc0 = KeySourceC.getValue();
			short dec0 = (short) (enc0 ^ 0x3671);
			String str0 = IndexedChecker.unscramble("", dec0);
			
			int enc1 = ConstantsE.nextInt();
			short dec1 = (short) (enc1 ^ 19868);
			String str1 = StringDecoderA.decodeString("", dec1);
			mono.android.TypeManager.Activate(str0, str1, this, a);
		}
	}
	
	
	public OnBoardingContentFrameRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == OnBoardingContentFrameRenderer.class) {
			Object[] a = new Object[] {p0, p1, p2};
			
			int enc0 = KeySourceC.getValue();
			short dec0 = (short) (enc0 ^ 15589);
			
			int enc1 = KeySourceC.getValue();
			short dec1 = (short) (enc1 ^ 4414);
			
			int[] cps0 = new int["".length()];
			CharReader it0 = new CharReader("");
			
			int idx0 = 0;
			
			while (it0.hasNext()) {
				int cp0 = it0.nextChar();
				CharCodec codec0 = CharCodec.forCode(cp0);
				int len0 = codec0.encodedLength(cp0);
				
				int dec0a = dec0 + idx0;
				// sum0 = dec0a + len0; the loop below then adds dec1, giving dec0 + idx0 + len0 +
				// dec1.
				int sum0 = (dec0a & len0) + (dec0a | len0);
				int dec0b = dec1;
				// adds dec0b to sum0 by carry propagation
				while (dec0b != 0) {
					int t0 = sum0 ^ dec0b;
					dec0b = (sum0 & dec0b) << 1;
					sum0 = t0;
				}
				
				cps0[idx0] = codec0.mapChar(sum0);
				
				int carry0 = 1;
				while (carry0 != 0) {
					int t0 = idx0 ^ carry0;
					carry0 = (idx0 & carry0) << 1;
					idx0 = t0;
				}
			}
			
			String str0 = new String(cps0, 0, idx0);
			
			int enc2 = ConstantsA.getSeed();
			short dec2 = (short) ((~14194 & enc2) | (~enc2 & 14194));
			
			int enc3 = ConstantsA.getSeed();
			short dec3 = (short) ((~18729 & enc3) | (~enc3 & 18729));
			
			int[] cps1 = new int["".length()];
			CharReader it1 = new CharReader("");
			
			int idx1 = 0;
			
			while (it1.hasNext()) {
				int cp1 = it1.nextChar();
				CharCodec codec1 = CharCodec.forCode(cp1);
				int len1 = codec1.encodedLength(cp1);
				
				// * binds tighter than ^, so this is (idx1 * dec3) ^ dec2.
				cps1[idx1] = codec1.mapChar(len1 - (idx1 * dec3 ^ dec2));
				idx1 += 1;
			}
			
			String str1 = new String(cps1, 0, idx1);
			mono.android.TypeManager.Activate(str0, str1, this, a);
		}
	}
	
	private native void n_draw (android.graphics.Canvas p0);
	
	/**
	 * Created on the first added reference, and cleared rather than set back to null.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The constant picks a case only after dispatchAction reduces it modulo its key, so these
		// seeds must stay in step with the case labels there.
		dispatchAction (73718, obj);
	}
	
	@Override
	public void monodroidClearReferences ()
	{
		dispatchAction (169095);
	}
	
	
	@Override
	public void draw (android.graphics.Canvas p0)
	{
		dispatchAction (198710, p0);
	}
	
	private java.lang.Object dispatchAction(int seed, java.lang.Object... args) {
		java.lang.Object result = null;

		int enc0 = ConstantsA.getSeed();
		int dec0 = 0x3a11b7a ^ enc0;
		// The case taken depends on this remainder; Java's % keeps the sign of seed.
		int action = seed % dec0;

		switch (action) {
			case 10: {
				n_draw((Canvas) args[0]);
				break;
			}
			case 2186: {
				Object ref = (Object) args[0];
				// Created lazily here, so refList stays null until the first reference is added.
				if (refList == null) {
					refList = new java.util.ArrayList();
				}
				refList.add(ref);
				break;
			}
			case 2187: {
				java.util.ArrayList refs = refList;
				if (refs != null) {
					// Empties the list but keeps the same instance; if no reference was ever
					// added, nothing happens.
					refs.clear();
				}
				break;
			}
			default: {
				// Any action value that matches none of the labels is passed to the superclass
				// dispatcher, and its return value becomes the result.
				result = super.νǗ(action, args);
				break;
			}
		}
		return result;
	}

	@Override
	public Object νǗ(int seed, java.lang.Object... args) {
		// Overrides the superclass entry point, so a call through νǗ reaches the local cases
		// before the fallback.
		return dispatchAction(seed, args);
	}
}
