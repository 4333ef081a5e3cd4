/*
 * Gives a managed label renderer a Java-side peer that the Mono runtime can bind to. When the
 * class loads, the static initializer decodes a type name and registers the class with the
 * runtime. Each constructor calls its superclass, then decodes a type name and a constructor
 * signature and activates the managed object. Reference and dispatch calls go through one switch
 * over a reduced call id, which shares a lazily created reference list.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;

public class EnabledLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The method list is assigned before the register call at the end of this block, which
		// reads it.
		__md_methods = 
			"";
		// decode the managed type name
		int seed = SeedState.seed ();
		short key = (short) (seed ^ 0x7310);
		int[] chars = new int["".length ()];
		CharReader reader = new CharReader ("");
		int length = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			// The shift is key + position, so character 0 uses key and character 5 uses key + 5.
			chars[length] = charClass.toChar (key + length + charClass.toIndex (codePoint));
			length++;
		}
		// The decoded name is registered only after the whole loop finishes, using just the filled
		// part of the array.
		mono.android.Runtime.register (new String (chars, 0, length), EnabledLabelRenderer.class, __md_methods);
	}


	public EnabledLabelRenderer (android.content.Context p0)
	{
		super (p0);
		// Instances of subclasses fail this exact-class check and skip activation here.
		if (getClass () == EnabledLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0 };
			int seed = MersenneTwister.seed ();
			short key = (short) (seed ^ 0x3ee7);
			// decode the managed type name
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int index = charClass.toIndex (codePoint);
				short[] table = CollectionOps.table;
				short tableValue = table[length % table.length];
				// The mask XORs a position-wrapped table entry with twice the key plus the
				// position. The table index restarts at 0 once length reaches the table's size.
				int mask = tableValue ^ (key + key + length);
				chars[length] = charClass.toChar (mask + index);
				length++;
			}
			String typeName = new String (chars, 0, length);
			int firstSeed = SeedSourceFive.seed ();
			int secondSeed = SeedSourceFive.seed ();
			// Both seed calls are made before the decode, which takes two separate keys for the
			// signature.
			mono.android.TypeManager.Activate (typeName, ArgChecker.decode ("", (short) (firstSeed ^ 0x83c), (short) (secondSeed ^ 0x6f80)), this, args);
		}
	}


	public EnabledLabelRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == EnabledLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1 };
			int seed = SeedSourceFive.seed ();
			short key = (short) (seed ^ 0x20ca);
			// decode the managed type name
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int index = charClass.toIndex (codePoint);
				// The key is counted three times plus the position, so each later character is
				// shifted by one more than the one before.
				int shift = key + key + key + length;
				chars[length] = charClass.toChar (shift + index);
				length++;
			}
			String typeName = new String (chars, 0, length);
			int signatureSeed = ConstantProvider485.seed ();
			// The signature is decoded inline as the Activate argument, after the type name.
			mono.android.TypeManager.Activate (typeName, ArrayIterable.decode ("", (short) (signatureSeed ^ 0x1749)), this, args);
		}
	}


	public EnabledLabelRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == EnabledLabelRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1, p2 };
			int seed = StateTableRandom.seed ();
			short key = (short) (seed ^ 0x7354);
			// decode the managed type name
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				// The position is XORed with the key rather than added to it, so the offsets do
				// not grow in order. With key 0 they would be 0, 1, 2, but other keys scramble
				// them.
				chars[length] = charClass.toChar (charClass.toIndex (codePoint) - (length ^ key));
				length++;
			}
			String typeName = new String (chars, 0, length);
			int signatureKeySeed = MersenneTwister.seed ();
			short signatureKey = (short) (signatureKeySeed ^ 0x3c29);
			int signatureOffsetSeed = MersenneTwister.seed ();
			// The signature offset comes from a second seed call, made after the key's, so both
			// calls are part of the result.
			short signatureOffset = (short) (signatureOffsetSeed ^ 0x5395);
			// decode the constructor signature
			int[] signatureChars = new int["".length ()];
			CharReader signatureReader = new CharReader ("");
			int signatureLength = 0;
			while (signatureReader.hasNext ()) {
				int codePoint = signatureReader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				// Each character subtracts the key plus its position, and also a constant offset.
				signatureChars[signatureLength] = charClass.toChar (charClass.toIndex (codePoint) - (signatureKey + signatureLength) - signatureOffset);
				signatureLength++;
			}
			mono.android.TypeManager.Activate (typeName, new String (signatureChars, 0, signatureLength), this, args);
		}
	}

	/**
	 * Holds objects passed to monodroidAddReference, keeping them referenced until a clear.
	 */
	public java.util.ArrayList refList;

	// routes an encoded call id to the reference handlers or the base class
	private java.lang.Object handleCall (int id, java.lang.Object... args)
	{
		// The id is reduced modulo a seed-derived divisor, and the switch sees only that
		// remainder.
		int call = id % (0x3a11b7a ^ SeedState.seed ());
		switch (call) {
			case 2186: {
				java.lang.Object obj = args[0];
				if (this.refList == null)
					this.refList = new java.util.ArrayList ();
				this.refList.add (obj);
				break;
			}
			case 2187: {
				java.util.ArrayList refs = this.refList;
				// A clear issued before any add finds null and does nothing.
				if (refs != null)
					refs.clear ();
				break;
			}
			default:
				// Cases not handled here go to the base class with the reduced id.
				return super.dispatchCall (call, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This constant reaches the add case only after the same reduction.
		handleCall (65770, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// This constant is reduced the same way to select the clear case.
		handleCall (284341);
	}

	@Override
	public java.lang.Object dispatchCall (int id, java.lang.Object... args)
	{
		// Routing through handleCall gives external callers the same reduction and cases.
		return handleCall (id, args);
	}
}
