/*
 * Acts as the Java-side peer for a class built on BoxRenderer. The static block decodes a method
 * table, a type name and a signature one character at a time, then registers the class with the
 * Mono Android runtime. Each constructor runs the base constructor. Only for an instance of
 * exactly this class, it then activates the peer through TypeManager with a decoded type name, a
 * decoded signature and its own arguments. Drawing and reference bookkeeping all pass through one
 * private dispatcher that picks a case from a seed-dependent remainder.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ConstantsG;
import app.flow.KeyTable;
import app.flow.IterableArgumentChecker;
import app.flow.CharReader;
import app.flow.IndexedChecker;
import app.flow.ConstantsF;
import app.flow.StringDecoderA;
import app.flow.FormatDecryptor;
import app.flow.CharCodec;
import app.flow.ConstantsE;
import app.flow.StringDecoderB;
import app.flow.StringDecoderC;

public class GraphViewRenderer
	extends crc643f46942d9dd1fff9.BoxRenderer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// The method table, type name and registration signature are decoded at class load.
		short methodsBase = (short) (SeedState.getSeed () ^ 0xd90);
		int methodsSeed = SeedState.getSeed ();
		// Equal to methodsSeed ^ 0x42c4, since 17092 is 0x42c4; the short cast keeps the low 16
		// bits.
		short methodsOffset = (short) (~17092 & methodsSeed | ~methodsSeed & 0x42c4);
		int[] methodsChars = new int["".length ()];
		CharReader methodsIterator = new CharReader ("");
		int methodsLength = 0;
		while (methodsIterator.hasNext ()) {
			int codePoint = methodsIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			// (a & b) + (a | b) equals a + b, so sum starts as methodsBase + methodsLength.
			int sum = (methodsBase & methodsLength) + (methodsBase | methodsLength);
			// Adds value into sum without using +: XOR gives the carry-free sum and the shifted
			// AND gives the carries. For example, sum 5 and value 3 pass through 6/2, 4/4 and 0/8,
			// then stop at 8/0.
			while (value != 0) {
				int partial = sum ^ value;
				value = (sum & value) << 1;
				sum = partial;
			}
			// Each character is therefore value + methodsBase + index - methodsOffset.
			methodsChars[methodsLength] = codec.fromValue (sum - methodsOffset);
			// Increments the index by one, for example (2 & 1) + (2 | 1) = 0 + 3 = 3. The final
			// index is the length passed to new String.
			methodsLength = (methodsLength & 1) + (methodsLength | 1);
		}
		__md_methods = new String (methodsChars, 0, methodsLength);

		short typeBase = (short) (ConstantsF.getValue () ^ 0xffffe8f5);
		int[] typeChars = new int["".length ()];
		CharReader typeIterator = new CharReader ("");
		int typeLength = 0;
		while (typeIterator.hasNext ()) {
			int codePoint = typeIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			short[] keys = KeyTable.keys;
			// The key cycles through KeyTable.keys by position, so the table must be non-empty or
			// the modulus throws ArithmeticException.
			short key = keys[typeLength % keys.length];
			int shift = (typeBase & typeLength) + (typeBase | typeLength);
			// ~shift & key | ~key & shift is shift ^ key, so each character is lowered by the
			// position's key XORed with typeBase + index.
			typeChars[typeLength] = codec.fromValue (value - (~shift & key | ~key & shift));
			typeLength++;
		}
		String typeName = new String (typeChars, 0, typeLength);

		int baseSeed = SeedSourceFive.nextSeed ();
		// Same seed-XOR-constant form: baseSeed ^ 0x73a here, and factorSeed ^ 0x48a4 below.
		short signatureBase = (short) (~1850 & baseSeed | ~baseSeed & 0x73a);
		int factorSeed = SeedSourceFive.nextSeed ();
		short signatureFactor = (short) (~18596 & factorSeed | ~factorSeed & 0x48a4);
		int[] signatureChars = new int["".length ()];
		CharReader signatureIterator = new CharReader ("");
		int signatureLength = 0;
		while (signatureIterator.hasNext ()) {
			int codePoint = signatureIterator.next ();
			CharCodec codec = CharCodec.of (codePoint);
			int value = codec.toValue (codePoint);
			short[] keys = KeyTable.keys;
			short key = keys[signatureLength % keys.length];
			int product = signatureLength * signatureFactor;
			// shift is index * signatureFactor + signatureBase. For example, index 2, factor 3 and
			// base 4 give 10, which is then XORed with that position's key.
			int shift = (product & signatureBase) + (product | signatureBase);
			signatureChars[signatureLength] = codec.fromValue (value - (~shift & key | ~key & shift));
			signatureLength = (signatureLength & 1) + (signatureLength | 1);
		}
		mono.android.Runtime.register (typeName, GraphViewRenderer.class, new String (signatureChars, 0, signatureLength));
	}


	public GraphViewRenderer (android.content.Context p0)
	{
		super (p0);
		// The exact-class check skips activation when a subclass is being built, so only a direct
		// instance activates its peer here.
		if (getClass () == GraphViewRenderer.class) {
			java.lang.Object[] args = { p0 };
			// The type name and signature each come from a helper decoder keyed by a fresh seed,
			// and args forwards the constructor arguments in order.
			mono.android.TypeManager.Activate (IndexedChecker.unscramble ("", (short) (SeedSourceFive.nextSeed () ^ 0x3777)), StringDecoderA.decodeString ("", (short) (ConstantProvider485.provide () ^ 0x2fd9)), this, args);
		}
	}

	public GraphViewRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == GraphViewRenderer.class) {
			java.lang.Object[] args = { p0, p1 };
			int firstSeed = ConstantsG.getValue ();
			int secondSeed = ConstantsG.getValue ();
			// (s | K) & (~s | ~K) is s ^ K with K = 0xffffbc68, which is -17304. The second key is
			// the complement of secondSeed ^ 0x12ab.
			String typeName = StringDecoderB.decode ("", (short) ((firstSeed | 0xffffbc68) & (~firstSeed | ~-17304)), (short) (~-4780 & secondSeed | ~secondSeed & ~0x12ab));
			int thirdSeed = ConstantsE.nextValue ();
			int fourthSeed = ConstantsE.nextValue ();
			mono.android.TypeManager.Activate (typeName, StringDecoderC.decodeText ("", (short) (~6838 & thirdSeed | ~thirdSeed & 0x1ab6), (short) ((fourthSeed | 0xd2) & (~fourthSeed | ~210))), this, args);
		}
	}

	public GraphViewRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == GraphViewRenderer.class) {
			// p2 is autoboxed to an Integer inside args.
			java.lang.Object[] args = { p0, p1, p2 };
			int typeSeed = ConstantsG.getValue ();
			String typeName = IterableArgumentChecker.rotateString ("", (short) ((typeSeed | 0xffffc7c0) & (~typeSeed | ~-14400)));
			int signatureSeed = ConstantProvider485.provide ();
			mono.android.TypeManager.Activate (typeName, FormatDecryptor.decrypt ("", (short) (~29511 & signatureSeed | ~signatureSeed & 0x7347)), this, args);
		}
	}


	@Override
	public void onDraw (android.graphics.Canvas p0)
	{
		// The canvas reaches n_onDraw only if the reduced id lands on case 10; any other remainder
		// goes to the base class's invokeMember.
		dispatchMember (71542, p0);
	}

	/**
	 * Native drawing entry, called only from case 10 of dispatchMember.
	 */
	private native void n_onDraw (android.graphics.Canvas p0);

	/**
	 * Holds each object added through case 2186, keeping it reachable from this instance until
	 * case 2187 clears the list. The list is created lazily, so it stays null until the first add.
	 */
	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatchMember (65770, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchMember (371769);
	}

	@Override
	public java.lang.Object invokeMember (int id, java.lang.Object... args)
	{
		// Numbered calls from outside go through the same reduction and switch as the overrides
		// above.
		return dispatchMember (id, args);
	}

	// Maps a member id to its implementation; ids not handled here go to the base class.
	private java.lang.Object dispatchMember (int id, java.lang.Object... args)
	{
		// Java % keeps the dividend's sign, so a negative id gives a negative member and falls to
		// default; a zero divisor would throw ArithmeticException. The reduced value, not the
		// original id, is what the base class receives.
		int member = id % (0x3a11b7a ^ SeedState.getSeed ());
		switch (member) {
			case 10:
				n_onDraw ((android.graphics.Canvas) args[0]);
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
					// Clearing empties the list but keeps it allocated; before any add it does
					// nothing.
					if (list != null)
						list.clear ();
					break;
				}
			default:
				return super.invokeMember (member, args);
		}
		// Every handled case returns null, since none of them produces a value.
		return null;
	}
}
