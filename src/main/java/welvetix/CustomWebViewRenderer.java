/*
 * Gives a managed label renderer a Java-side peer that the Mono runtime can bind to. When the
 * class loads, the static initializer decodes a type name and registers the class with the
 * runtime. Each constructor calls its superclass, then decodes a type name and a constructor
 * signature and activates the managed object with its arguments. Reference-tracking and dispatch
 * calls all go through one switch over a reduced call id, which shares a lazily created reference
 * list.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;

public class CustomWebViewRenderer
	extends crc643f46942d9dd1fff9.WebViewRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The method list is assigned first because the register call at the end of this block
		// reads it.
		__md_methods = 
			"";
		// decode the managed type name
		int seed = ConstantSource.seed ();
		// The key comes from the runtime seed, so the name decodes correctly only when
		// ConstantSource.seed returns the value this constant was paired with.
		short key = (short) (seed ^ 0xfffff9dc);
		int[] chars = new int["".length ()];
		CharReader reader = new CharReader ("");
		int length = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int index = charClass.toIndex (codePoint);
			// Each character is shifted by the key plus its position, so the first character uses
			// key and the third uses key + 2. CharCodec then maps the shifted index back to a
			// character in the same class.
			chars[length] = charClass.toChar (key + length + index);
			length++;
		}
		// Only the first length entries are used, because the array is sized to the encoded input.
		mono.android.Runtime.register (new String (chars, 0, length), CustomWebViewRenderer.class, __md_methods);
	}


	public CustomWebViewRenderer (android.content.Context p0)
	{
		super (p0);
		// The exact-class check means instances of subclasses skip this activation block.
		if (getClass () == CustomWebViewRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0 };
			int seed = SeedState.seed ();
			String typeName = StringDecoderF.decode ("", (short) (seed ^ 0x3c54));
			short base = (short) (ConstantProvider485.seed () ^ 0x41d6);
			short step = (short) (ConstantProvider485.seed () ^ 0x3f4);
			// decode the constructor signature
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int index = charClass.toIndex (codePoint);
				short[] table = CollectionOps.table;
				short tableValue = table[length % table.length];
				// The table entry wraps by position, and it is XORed with twice the base plus a
				// step per character. With a four-entry table, for example, the fifth character
				// reuses table[0], but its mask still differs because length * step has grown.
				int mask = tableValue ^ (base + base + length * step);
				chars[length] = charClass.toChar (mask + index);
				length++;
			}
			// The args array carries the constructor's own arguments, in order, to the managed
			// activation.
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, length), this, args);
		}
	}


	public CustomWebViewRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == CustomWebViewRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1 };
			String typeName = UByteArrayIterator.decode ("", (short) (SeedSourceFive.seed () ^ 0x4825));
			int seed = StateTableRandom.seed ();
			mono.android.TypeManager.Activate (typeName, ArrayIterable.decode ("", (short) (seed ^ 0x5bea)), this, args);
		}
	}


	public CustomWebViewRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == CustomWebViewRenderer.class) {
			java.lang.Object[] args = new java.lang.Object[] { p0, p1, p2 };
			int seed = ConstantProvider485.seed ();
			String typeName = TransformingCollector5.decode ("", (short) (seed ^ 0xd81));
			int keySeed = StateTableRandom.seed ();
			short key = (short) (keySeed ^ 0x4f14);
			int offsetSeed = StateTableRandom.seed ();
			short offset = (short) (offsetSeed ^ 0x4bd3);
			// decode the constructor signature
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int length = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int index = charClass.toIndex (codePoint);
				// This decoder subtracts the position-based key and a fixed offset, where the
				// static decoder adds its key.
				chars[length] = charClass.toChar (index - (key + length) - offset);
				length++;
			}
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, length), this, args);
		}
	}

	/**
	 * Holds the objects passed to monodroidAddReference, keeping them reachable until
	 * monodroidClearReferences runs.
	 */
	public java.util.ArrayList refList;

	// routes an encoded call id to the reference handlers or the base class
	private java.lang.Object handleCall (int id, java.lang.Object... args)
	{
		// Every incoming id is reduced modulo a seed-derived value, and only the remainder picks
		// the case.
		int call = id % (0x3a11b7a ^ SeedState.seed ());
		switch (call) {
			case 2186: {
				java.lang.Object obj = args[0];
				// The list is created on the first add, so it stays null until a reference
				// arrives.
				if (this.refList == null)
					this.refList = new java.util.ArrayList ();
				this.refList.add (obj);
				break;
			}
			case 2187: {
				java.util.ArrayList refs = this.refList;
				// A clear that arrives before any add finds a null list and does nothing.
				if (refs != null)
					refs.clear ();
				break;
			}
			default:
				// The base class receives the reduced value, not the raw id.
				return super.dispatchCall (call, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This constant goes through the same modulo reduction to reach the add case.
		handleCall (383690, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleCall (228705);
	}

	@Override
	public java.lang.Object dispatchCall (int id, java.lang.Object... args)
	{
		// External dispatches share the same reduction and switch as the reference methods.
		return handleCall (id, args);
	}
}
