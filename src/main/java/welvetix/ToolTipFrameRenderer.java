/*
 * Java peer of a managed frame renderer. A static initializer builds three strings from character
 * codecs and runtime-derived keys, then registers the class with the Mono runtime. Each
 * constructor builds its activation strings the same way and activates the managed counterpart.
 * The onDraw and reference callbacks all go through one private dispatch keyed by an integer id,
 * which handles the call here or passes it to the base class's νǗ. The add and clear cases share
 * the refList field.
 */
package welvetix;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.CollectionOps;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;

public class ToolTipFrameRenderer
	extends crc643f46942d9dd1fff9.FrameRenderer
{
	public static final String __md_methods;

	static {
		// Decode the strings handed to Runtime.register.
		int b1 = ConstantProvider485.provide();
		// Equivalent to b1 ^ 0x5358, since (a|b)&(~a|~b) keeps the bits set in exactly one
		// operand.
		short mask0 = (short) (
			(b1 | 0x5358) &
			(~b1 | ~0x5358)
		);
		short value1 = (short) (0x4fc6 ^ ConstantProvider485.provide());
		int[] raw = new int["".length()];
		int idx = 0;
		final CharReader reader = new CharReader("");
		while (reader.hasNext()) {
			final int raw3 = reader.nextChar();
			final CharCodec klass = CharCodec.forCode(raw3);
			final int length = klass.encodedLength(raw3);
			// The step changes with position: at index 0 it is just mask0, and later indices XOR
			// in idx * value1.
			final int step = mask0 ^ (idx * value1);
			raw[idx++] = klass.mapChar(length - step);
		}
		__md_methods = new String(raw, 0, idx);

		int a0 = RandomSource2.initAndGetInt();
		// Equivalent to ~(a0 ^ 0x577e), the complement of the XOR.
		short value2 = (short) (
			(a0 & 0x577e) |
			(~a0 & ~0x577e)
		);
		int[] raw2 = new int["".length()];
		int idx2 = 0;
		final CharReader reader2 = new CharReader("");
		while (reader2.hasNext()) {
			final int code4 = reader2.nextChar();
			final CharCodec klass2 = CharCodec.forCode(code4);
			final int length28 = klass2.encodedLength(code4);
			final int offset = value2 + idx2;
			// (x & y) + (x | y) equals x + y. For 5 and 3 that is 1 + 7 = 8.
			final int scrambled = (offset & length28) + (offset | length28);
			raw2[idx2] = klass2.mapChar(scrambled);
			// The same identity with y = 1, so idx2 advances by one.
			idx2 = (idx2 & 1) + (idx2 | 1);
		}
		final String ToolTipFrameRenderer___NAME = new String(raw2, 0, idx2);

		int a17 = ConstantProvider485.provide();
		// Equivalent to a17 ^ 0x8b4.
		short floor = (short) (
			(a17 & ~0x8b4) |
			(~a17 & 0x8b4)
		);
		int[] raw3 = new int["".length()];
		int idx3 = 0;
		final CharReader reader3 = new CharReader("");
		while (reader3.hasNext()) {
			final int code5 = reader3.nextChar();
			final CharCodec klass3 = CharCodec.forCode(code5);
			final int length29 = klass3.encodedLength(code5);
			// The modulo makes the table repeat cyclically, so any string length stays in bounds.
			final short valueOf = CollectionOps.table[idx3 % CollectionOps.table.length];
			// Doubles floor, because (f & f) + (f | f) is f + f; score below is then perm + idx3.
			final int perm = (floor & floor) + (floor | floor);
			final int score = (perm & idx3) + (perm | idx3);
			raw3[idx3] = klass3.mapChar((score ^ valueOf) + length29);
			// add one without the + operator
			int carry = 1;
			// Ripple-carry increment. For idx3 = 3 it gives sol 2 and carry 2, then sol 0 and
			// carry 4, then sol 4 and carry 0, leaving 4.
			while (carry != 0) {
				int sol = idx3 ^ carry;
				carry = (idx3 & carry) << 1;
				idx3 = sol;
			}
		}
		final String ToolTipFrameRenderer___NAME2 = new String(raw3, 0, idx3);

		// Registers this class under the built name, with __md_methods as its method list.
		mono.android.Runtime.register(ToolTipFrameRenderer___NAME, ToolTipFrameRenderer.class, ToolTipFrameRenderer___NAME2);
	}


	public ToolTipFrameRenderer (android.content.Context p0)
	{
		super (p0);
		// Instances of subclasses skip this activation.
		if (getClass () == ToolTipFrameRenderer.class) {
			int seed0 = StateTableRandom.getSeed();
			int seed1 = StateTableRandom.getSeed();
			// 0x1105 is 4357 and 0x67b6 is 26550, so each key reduces to its seed XOR that
			// constant.
			String typeName = ArgChecker.check("", (short) ((seed0 | 0x1105) & (~seed0 | ~4357)), (short) ((seed1 | 0x67b6) & (~seed1 | ~26550)));
			int seed2 = SeedState.getSeed();
			short key = (short) ((seed2 | 0x7a54) & (~seed2 | ~31316));
			int[] raw = new int["".length()];
			final CharReader reader = new CharReader("");
			int idx = 0;
			while (reader.hasNext()) {
				final int code = reader.nextChar();
				final CharCodec klass = CharCodec.forCode(code);
				final int length = klass.encodedLength(code);
				// shift starts at 3 * key. The loop adds idx, and the mapped value adds length,
				// giving 3 * key + idx + length.
				int shift = key + key + key;
				int carry = idx;
				while (carry != 0) {
					int sum = shift ^ carry;
					carry = (shift & carry) << 1;
					shift = sum;
				}
				raw[idx] = klass.mapChar((shift & length) + (shift | length));
				int one = 1;
				while (one != 0) {
					int sum = idx ^ one;
					one = (idx & one) << 1;
					idx = sum;
				}
			}
			// The Object array mirrors this constructor's parameters.
			mono.android.TypeManager.Activate (typeName, new String (raw, 0, idx), this, new java.lang.Object[] { p0 });
		}
	}


	public ToolTipFrameRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == ToolTipFrameRenderer.class) {
			int seed = ConstantProvider485.provide();
			// Equivalent to seed ^ 0x873.
			short key = (short) (~0x873 & seed | ~seed & 0x873);
			int[] raw = new int["".length()];
			final CharReader reader = new CharReader("");
			int idx = 0;
			while (reader.hasNext()) {
				final int code = reader.nextChar();
				final CharCodec klass = CharCodec.forCode(code);
				int length = klass.encodedLength(code);
				// shift becomes 2 * key + idx + length through the two carry loops.
				int shift = key + key;
				int carry = idx;
				while (carry != 0) {
					int sum = shift ^ carry;
					carry = (shift & carry) << 1;
					shift = sum;
				}
				while (length != 0) {
					int sum = shift ^ length;
					length = (shift & length) << 1;
					shift = sum;
				}
				raw[idx] = klass.mapChar(shift);
				idx = (idx & 1) + (idx | 1);
			}
			String typeName = new String (raw, 0, idx);
			short key2 = (short) (MersenneTwister.getSeed() ^ 0xbfd);
			int[] raw2 = new int["".length()];
			final CharReader reader2 = new CharReader("");
			int idx2 = 0;
			while (reader2.hasNext()) {
				final int code = reader2.nextChar();
				final CharCodec klass = CharCodec.forCode(code);
				// Each character maps from its length minus (key2 ^ idx2).
				raw2[idx2] = klass.mapChar(klass.encodedLength(code) - (key2 ^ idx2));
				idx2 = (idx2 & 1) + (idx2 | 1);
			}
			mono.android.TypeManager.Activate (typeName, new String (raw2, 0, idx2), this, new java.lang.Object[] { p0, p1 });
		}
	}


	public ToolTipFrameRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == ToolTipFrameRenderer.class) {
			int seed0 = RandomSource2.initAndGetInt();
			// Equivalent to ~(seed0 ^ 0x5365); key1 follows the same pattern with 0x5c5b.
			short key0 = (short) (0x5365 & seed0 | ~seed0 & ~0x5365);
			int seed1 = RandomSource2.initAndGetInt();
			short key1 = (short) (0x5c5b & seed1 | ~seed1 & ~0x5c5b);
			int[] raw = new int["".length()];
			final CharReader reader = new CharReader("");
			int idx = 0;
			while (reader.hasNext()) {
				final int code = reader.nextChar();
				final CharCodec klass = CharCodec.forCode(code);
				// Maps length - (key0 + idx) - key1, using the (x & y) + (x | y) sum identity.
				raw[idx] = klass.mapChar(klass.encodedLength(code) - ((key0 & idx) + (key0 | idx)) - key1);
				idx++;
			}
			String typeName = new String (raw, 0, idx);
			int seed2 = SeedState.getSeed();
			// 32506 is 0x7efa, so the key is seed2 ^ 0x7efa.
			mono.android.TypeManager.Activate (typeName, NameDecoder.decode("", (short) ((seed2 | 0x7efa) & (~seed2 | ~32506))), this, new java.lang.Object[] { p0, p1, p2 });
		}
	}

	// Runs the member that a call id stands for; other ids go to the base class.
	private Object dispatch(final int index, Object... args) {
		// The case labels match the remainder, not the id passed in. A divisor of zero would throw
		// ArithmeticException.
		int res = index % (SeedState.getSeed() ^ 0x3a11b7a);
		switch(res) {
		
			case 2186: {
				
				// The list is created on the first add, so clearing before any add does nothing.
				if (this.refList == null)
					this.refList = new java.util.ArrayList();
				this.refList.add((java.lang.Object) args[0]);
				break;
				
			}
			
			case 2187: {
				
				if (this.refList != null)
					this.refList.clear();
				break;
				
			}
			
			
			case 10: {
				n_onDraw ((android.graphics.Canvas)args[0]);
				break;
			}
			
			
			default: {
				// The base receives the reduced remainder, not the original index.
				return super.νǗ(res, args);
			}
		}
		
		return null;
	}

	@Override
	public void onDraw(android.graphics.Canvas p0)
	{
		// A fixed id; its remainder selects the native draw case.
		dispatch(266268, p0);
	}

	private native void n_onDraw (android.graphics.Canvas p0);

	public java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// A fixed id routed through dispatch to the add-reference case.
		dispatch(328054, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Passes no arguments, so this id's case must not read args.
		dispatch(276393);
	}

	@Override
	public Object νǗ(int index, Object... args)
	{
		// Every call to νǗ on this instance reaches this class's switch before the base class's.
		return dispatch(index, args);
	}
}
