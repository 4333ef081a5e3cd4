/*
 * Declares a renderer view that listens for NumberPicker value changes and hands them, with
 * reference bookkeeping, to the Mono runtime. When the class loads, its static block builds a type
 * name and a method list character by character and registers both with mono.android.Runtime. Each
 * constructor does the same kind of per-character rebuild to get a type name and signature, then
 * calls TypeManager.Activate for instances of exactly this class. The listener callback, the
 * reference hooks and invokeMember all go through handleMember, which routes by the remainder of
 * an id.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.CipherStrings;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;

public class PickerControlRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		android.widget.NumberPicker.OnValueChangeListener
{
	/**
	 * Final, so it must be assigned in the static block before registration runs.
	 */
	public static final String __md_methods;
	/**
	 * Created on the first add and only emptied by clear, never reset to null.
	 */
	public java.util.ArrayList refList;

	static {
		__md_methods = ArchiveReader.decode ("",
				(short) (StateTableRandom.next () ^ 0x40b8), (short) (StateTableRandom.next () ^ 0x1cc8));
		// Decodes the registered type name
		int seed = StateTableRandom.next ();
		// (a | k) & (~a | ~k) equals a ^ k, so key is the seed XOR 0x7d3d.
		short key = (short) ((seed | 0x7d3d) & (~seed | ~32061));
		int[] chars = new int[""
				.length ()];
		CharReader reader = new CharReader ("");
		int index = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int value = charClass.toValue (codePoint);
			// The carry loop below adds index to 2 * key using only XOR and shifted AND. For
			// example, 5 + 3 gives (6, 2), (4, 4), (0, 8), (8, 0) and ends at 8.
			int offset = key + key;
			int carry = index;
			while (carry != 0) {
				int sum = offset ^ carry;
				carry = (offset & carry) << 1;
				offset = sum;
			}
			chars[index] = charClass.fromValue (value - offset);
			int step = 1;
			// Adds 1 to index by the same carry loop, so index is also the count of characters
			// written.
			while (step != 0) {
				int sum = index ^ step;
				step = (index & step) << 1;
				index = sum;
			}
		}
		String typeName = new String (chars, 0, index);
		// Decodes the registered method list
		short base = (short) (SeedState.next () ^ 0x654a);
		int seed2 = SeedState.next ();
		// ~m & s | ~s & m is s XOR m, so factor is seed2 XOR 0x2a51.
		short factor = (short) (~10833 & seed2 | ~seed2 & 0x2a51);
		int[] chars2 = new int[""
				.length ()];
		CharReader reader2 = new CharReader ("");
		int index2 = 0;
		while (reader2.hasNext ()) {
			int codePoint = reader2.next ();
			CharCodec charClass = CharCodec.of (codePoint);
			int value = charClass.toValue (codePoint);
			int scaled = index2 * factor;
			int offset = (scaled | base) & (~scaled | ~base);
			// (x & y) + (x | y) equals x + y, so each character becomes its value plus ((index2 *
			// factor) XOR base).
			chars2[index2] = charClass.fromValue ((offset & value) + (offset | value));
			// Same identity with 1, so index2 goes up by one each pass.
			index2 = (index2 & 1) + (index2 | 1);
		}
		// Registration must come after both strings are complete, since it takes them as
		// arguments.
		mono.android.Runtime.register (typeName, PickerControlRenderer.class, new String (chars2, 0, index2));
	}


	public PickerControlRenderer (android.content.Context p0)
	{
		super (p0);
		// Only an instance whose runtime class is exactly this one is activated here, so a
		// subclass is not activated under this type name.
		if (getClass () == PickerControlRenderer.class) {
			java.lang.Object[] args = { p0 };
			String typeName = CipherStrings.decode ("",
					(short) (SeedState.next () ^ 0x17d1));
			short offset = (short) (RandomSource2.next () ^ 0xffffb05c);
			short shift = (short) (RandomSource2.next () ^ 0xffffafc4);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int value = charClass.toValue (codePoint) - ((offset & index) + (offset | index));
				chars[index] = charClass.fromValue ((value & shift) + (value | shift));
				index++;
			}
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, index), this, args);
		}
	}


	public PickerControlRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == PickerControlRenderer.class) {
			java.lang.Object[] args = { p0, p1 };
			int seed = SeedSourceFive.next ();
			short key = (short) ((seed | 0x4d0c) & (~seed | ~19724));
			int seed2 = SeedSourceFive.next ();
			short shift = (short) (~24312 & seed2 | ~seed2 & 0x5ef8);
			int[] chars = new int[""
					.length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int value = charClass.toValue (codePoint);
				int offset = key;
				int carry = index;
				while (carry != 0) {
					int sum = offset ^ carry;
					carry = (offset & carry) << 1;
					offset = sum;
				}
				// Adds key + index and then subtracts shift.
				chars[index] = charClass.fromValue ((offset & value) + (offset | value) - shift);
				index = (index & 1) + (index | 1);
			}
			String typeName = new String (chars, 0, index);
			short base = (short) (RandomSource.next () ^ 0xffffc49d);
			int[] chars2 = new int[""
					.length ()];
			CharReader reader2 = new CharReader ("");
			int index2 = 0;
			while (reader2.hasNext ()) {
				int codePoint = reader2.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int value = charClass.toValue (codePoint);
				short[] table = CollectionOps.table;
				// The mask cycles through CollectionOps.table by position. For example, with a
				// table of length 4, index2 = 5 picks entry 1.
				short mask = table[index2 % table.length];
				int offset = base;
				int carry = index2;
				while (carry != 0) {
					int sum = offset ^ carry;
					carry = (offset & carry) << 1;
					offset = sum;
				}
				// Subtracts (base + index2) XOR mask.
				chars2[index2] = charClass.fromValue (value - (~offset & mask | ~mask & offset));
				index2 = (index2 & 1) + (index2 | 1);
			}
			mono.android.TypeManager.Activate (typeName, new String (chars2, 0, index2), this, args);
		}
	}


	public PickerControlRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == PickerControlRenderer.class) {
			java.lang.Object[] args = { p0, p1, p2 };
			int seed = SeedState.next ();
			int seed2 = SeedState.next ();
			String typeName = SemaphoreCancelHandler.decode ("",
					(short) ((seed | 0xf3d) & (~seed | ~3901)), (short) ((seed2 | 0x9db) & (~seed2 | ~2523)));
			short key = (short) (SeedSourceFive.next () ^ 0x29a3);
			int[] chars = new int[""
					.length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.of (codePoint);
				int value = charClass.toValue (codePoint);
				// doubled is key + key, so offset is 3 * key before index is added.
				int doubled = (key & key) + (key | key);
				int offset = (doubled & key) + (doubled | key);
				int carry = index;
				while (carry != 0) {
					int sum = offset ^ carry;
					carry = (offset & carry) << 1;
					offset = sum;
				}
				chars[index] = charClass.fromValue (value - offset);
				index = (index & 1) + (index | 1);
			}
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, index), this, args);
		}
	}


	private native void n_onValueChange (android.widget.NumberPicker p0, int p1, int p2);


	// Routes member calls by id; ids not handled here go to the base class
	private java.lang.Object handleMember (int id, java.lang.Object... args)
	{
		// The divisor depends on SeedState at call time, so a fixed id reaches a case only through
		// this remainder.
		int member = id % (0x3a11b7a ^ SeedState.next ());
		switch (member) {
			case 2186:
				{
					// Adds the argument to refList, creating the list on first use.
					java.lang.Object obj = args[0];
					java.util.ArrayList refList = (java.util.ArrayList)this.refList;
					if (refList == null) {
						refList = new java.util.ArrayList ();
						this.refList = refList;
					}

					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList refList = (java.util.ArrayList)this.refList;
					// A null list means nothing was ever added, so there is nothing to clear.
					if (refList != null)
						refList.clear ();
					break;
				}
			case 2986:
				// Unboxes the two Integer arguments for the native callback; a null there would
				// throw.
				n_onValueChange ((android.widget.NumberPicker) args[0], (Integer) args[1], (Integer) args[2]);
				break;
			default:
				// Passes the reduced member number, not the original id, to the base class.
				return super.invokeMember (member, args);
		}
		return null;
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// These fixed ids take the same remainder step as any other id.
		handleMember (101536, obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		handleMember (244601);
	}


	@Override
	public void onValueChange (android.widget.NumberPicker p0, int p1, int p2)
	{
		// The ints are autoboxed into the varargs array and unboxed again in handleMember.
		handleMember (340776, p0, p1, p2);
	}


	@Override
	public java.lang.Object invokeMember (int id, java.lang.Object... args)
	{
		// External calls take the same routing as the internal hooks.
		return handleMember (id, args);
	}
}
