/*
 * Acts as the Java-side peer for a class built on WebViewRenderer. Class loading decodes the
 * method table through a helper, decodes the type name and signature inline, and registers them
 * with the Mono Android runtime. Each constructor calls the base constructor first. Only for an
 * instance of exactly this class, it then decodes a type name and signature and activates the peer
 * with its arguments. Touch dispatch and reference bookkeeping go through one private dispatcher
 * that picks a case from a seed-dependent remainder and hands unknown members to the base class.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantsG;
import flow.ArrayChecks;
import app.flow.IterableArgumentChecker;
import app.flow.IndexedChecker;
import app.flow.ConstantsF;
import app.flow.FormatDecryptor;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.FlowChecks;

public class HtmlWebViewRenderer
	extends crc643f46942d9dd1fff9.WebViewRenderer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The method table, type name and registration signature are decoded at class load.
		__md_methods = IndexedChecker.unscramble ("", (short) (ConstantsG.getValue () ^ 0xffffed38));
		int typeSeed = StateTableRandom.nextInt ();
		// Equal to typeSeed ^ 0x5243, because 21059 is 0x5243, truncated to 16 bits.
		short typeBase = (short) (~21059 & typeSeed | ~typeSeed & 0x5243);
		int[] typeChars = new int["".length ()];
		CharReader typeIterator = new CharReader ("");
		int typeLength = 0;
		while (typeIterator.hasNext ()) {
			int codePoint = typeIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			// (b | i) & (~b | ~i) is b ^ i, so each character is value + (typeBase ^ index). For
			// example, base 6 at index 3 adds 5.
			typeChars[typeLength] = codec.fromValue (((typeBase | typeLength) & (~typeBase | ~typeLength)) + codec.toValue (codePoint));
			typeLength = (typeLength & 1) + (typeLength | 1);
		}
		String typeName = new String (typeChars, 0, typeLength);

		int baseSeed = ConstantsF.getValue ();
		// Both parameters are seed ^ constant, with the constants 0xfffff70e (-2290) and
		// 0xffffb7e5 (-18459).
		short signatureBase = (short) ((baseSeed | 0xfffff70e) & (~baseSeed | ~-2290));
		int offsetSeed = ConstantsF.getValue ();
		short signatureOffset = (short) ((offsetSeed | 0xffffb7e5) & (~offsetSeed | ~-18459));
		int[] signatureChars = new int["".length ()];
		CharReader signatureIterator = new CharReader ("");
		int signatureLength = 0;
		while (signatureIterator.hasNext ()) {
			int codePoint = signatureIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			int shift = (signatureBase & signatureLength) + (signatureBase | signatureLength);
			// The output is value + signatureBase + index + signatureOffset. For example, value
			// 100, base 2, index 1 and offset 3 give 106.
			signatureChars[signatureLength] = codec.fromValue ((shift & value) + (shift | value) + signatureOffset);
			// The carry loop adds 1 to signatureLength, so the index also ends as the count of
			// decoded characters.
			int carry = 1;
			while (carry != 0) {
				int partial = signatureLength ^ carry;
				carry = (signatureLength & carry) << 1;
				signatureLength = partial;
			}
		}
		// Binds this class to the decoded type name together with the decoded signature string.
		mono.android.Runtime.register (typeName, HtmlWebViewRenderer.class, new String (signatureChars, 0, signatureLength));
	}


	public HtmlWebViewRenderer (android.content.Context p0)
	{
		super (p0);
		// The exact-class guard means a subclass constructor does not activate a peer here.
		if (getClass () == HtmlWebViewRenderer.class) {
			java.lang.Object[] args = { p0 };
			int offsetSeed = RandomSource.nextInt ();
			// This form is the complement of offsetSeed ^ 0x3153; the factor below is built the
			// same way from 0x2dc1.
			short offset = (short) (~-12628 & offsetSeed | ~offsetSeed & ~0x3153);
			int factorSeed = RandomSource.nextInt ();
			short factor = (short) (~-11714 & factorSeed | ~factorSeed & ~0x2dc1);
			int[] typeChars = new int["".length ()];
			CharReader typeIterator = new CharReader ("");
			int typeLength = 0;
			while (typeIterator.hasNext ()) {
				int codePoint = typeIterator.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.toValue (codePoint);
				int product = typeLength * factor;
				// product is index * factor, XORed with offset before subtraction. For example,
				// index 2, factor 3 and offset 1 subtract 6 ^ 1 = 7.
				typeChars[typeLength] = codec.fromValue (value - ((product | offset) & (~product | ~offset)));
				typeLength++;
			}
			String typeName = new String (typeChars, 0, typeLength);
			int signatureSeed = ConstantsG.getValue ();
			mono.android.TypeManager.Activate (typeName, IterableArgumentChecker.rotateString ("", (short) (~-12010 & signatureSeed | ~signatureSeed & ~0x2ee9)), this, args);
		}
	}

	public HtmlWebViewRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == HtmlWebViewRenderer.class) {
			java.lang.Object[] args = { p0, p1 };
			int typeSeed = ConstantProvider485.provide ();
			String typeName = FormatDecryptor.decrypt ("", (short) (~3526 & typeSeed | ~typeSeed & 0xdc6));
			int firstSeed = SeedState.getSeed ();
			int secondSeed = SeedState.getSeed ();
			// Both decoder keys are seed ^ constant, using 0x1e8a and 0x5695.
			mono.android.TypeManager.Activate (typeName, FlowChecks.checkArgs ("", (short) ((firstSeed | 0x1e8a) & (~firstSeed | ~7818)), (short) ((secondSeed | 0x5695) & (~secondSeed | ~22165))), this, args);
		}
	}

	public HtmlWebViewRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == HtmlWebViewRenderer.class) {
			java.lang.Object[] args = { p0, p1, p2 };
			int typeSeed = SeedSourceFive.nextSeed ();
			// Equal to typeSeed ^ 0x7efe, because 32510 is 0x7efe.
			short base = (short) (~32510 & typeSeed | ~typeSeed & 0x7efe);
			int[] typeChars = new int["".length ()];
			CharReader typeIterator = new CharReader ("");
			int typeLength = 0;
			while (typeIterator.hasNext ()) {
				int codePoint = typeIterator.next ();
				CharCodec codec = CharCodec.of (codePoint);
				int value = codec.toValue (codePoint);
				// The carry loop adds base to itself, so doubled is 2 * base and shift is 3 *
				// base. For example, base 5 gives doubled 10 and shift 15.
				int doubled = base;
				int carry = base;
				while (carry != 0) {
					int partial = doubled ^ carry;
					carry = (doubled & carry) << 1;
					doubled = partial;
				}
				int shift = doubled + base;
				// Each character is value + shift + index, after which the index steps up by one.
				typeChars[typeLength] = codec.fromValue ((shift & typeLength) + (shift | typeLength) + value);
				typeLength = (typeLength & 1) + (typeLength | 1);
			}
			String typeName = new String (typeChars, 0, typeLength);
			int signatureSeed = ConstantsG.getValue ();
			mono.android.TypeManager.Activate (typeName, ArrayChecks.decodeText ("", (short) ((signatureSeed | 0xffff8452) & (~signatureSeed | ~-31662))), this, args);
		}
	}


	@Override
	public boolean dispatchTouchEvent (android.view.MotionEvent p0)
	{
		// The cast unboxes the dispatcher's result, so the reduced id must reach case 10 or the
		// base class. Cases 2186 and 2187 return null, and unboxing null throws
		// NullPointerException.
		return (Boolean) dispatchMember (103334, p0);
	}

	/**
	 * Native touch handler, called only from case 10 of dispatchMember.
	 */
	private native boolean n_dispatchTouchEvent (android.view.MotionEvent p0);

	/**
	 * Keeps objects added through case 2186 reachable from this instance until case 2187 clears
	 * them; it stays null until the first add.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchMember (6160, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchMember (260497);
	}

	@Override
	public java.lang.Object invokeMember (int id, java.lang.Object... args)
	{
		// External numbered calls use the same reduction and switch as the overrides.
		return dispatchMember (id, args);
	}

	// Maps a member id to its implementation; ids not handled here go to the base class.
	private java.lang.Object dispatchMember (int id, java.lang.Object... args)
	{
		// Stays null except in case 10, which stores the native touch result.
		Boolean result = null;
		// A negative id leaves a negative remainder and falls to default, and a zero divisor
		// throws ArithmeticException. The base class receives the reduced member.
		int member = id % (0x3a11b7a ^ SeedState.getSeed ());
		switch (member) {
			case 10:
				result = n_dispatchTouchEvent ((android.view.MotionEvent) args[0]);
				break;
			case 2186:
				{
					java.lang.Object obj = args[0];
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					// Clearing keeps the list allocated, and does nothing if no object was ever
					// added.
					if (list != null)
						list.clear ();
					break;
				}
			default:
				return super.invokeMember (member, args);
		}
		return result;
	}
}
