/*
 * An Android renderer subclass that hooks into the Mono runtime. When the class loads, it builds
 * strings from seeded keys and registers the class with that runtime. Each constructor then
 * activates a managed peer with strings built the same way. Drawing and reference-tracking calls
 * all pass through one private router that takes an integer code. The router either handles the
 * call itself (native draw, adding to or clearing a reference list) or hands it to the base
 * class's dispatch. The lazily created reference list is the only mutable state.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;

public class ToolTipRenderer
	extends crc643f46942d9dd1fff9.BoxRenderer
{
	public static final String __md_methods;
	static {
		int seed = SeedSourceFive.seed ();
		// (s | K) & (~s | ~K) equals s ^ K, so offset is the seed XORed with the constant, cut to
		// 16 bits; for s=6, K=3 this gives 7 & ~2 = 5 = 6 ^ 3.
		short offset = (short) ((seed | 0xeb0) & (~seed | ~3760));
		int seed1 = SeedSourceFive.seed ();
		short bias = (short) ((seed1 | 0x5244) & (~seed1 | ~21060));
		int[] chars = new int["".length ()];
		CharReader reader = new CharReader ("");
		int index = 0;
		while (reader.hasNext ()) {
			int codePoint = reader.next ();
			CharCodec charClass = CharCodec.forChar (codePoint);
			// (offset & index) + (offset | index) equals offset + index, so each code value is
			// shifted by offset + index - bias; for offset 3, index 5 this gives 1 + 7 = 8.
			chars[index] = charClass.fromValue ((offset & index) + (offset | index) + charClass.toValue (codePoint) - bias);
			// Uses the same identity with 1 to step index by one. index also counts the characters
			// written, and that count is the length used when the string is built.
			index = (index & 1) + (index | 1);
		}
		__md_methods = new String (chars, 0, index);

		short key = (short) (ConstantSource.seed () ^ 0xffffbe66);
		int[] nameChars = new int["".length ()];
		CharReader nameReader = new CharReader ("");
		int nameIndex = 0;
		while (nameReader.hasNext ()) {
			int codePoint = nameReader.next ();
			CharCodec charClass = CharCodec.forChar (codePoint);
			int value = charClass.toValue (codePoint);
			short[] table = CollectionOps.table;
			// The modulo wraps the position, so the table's entries are reused cyclically once the
			// input is longer than the table.
			short tableKey = table[nameIndex % table.length];
			int mixed = key + nameIndex;
			// The bracketed term is mixed XOR tableKey, written without the ^ operator.
			nameChars[nameIndex] = charClass.fromValue (value - (~mixed & tableKey | ~tableKey & mixed));
			// Increment by carry propagation
			int carry = 1;
			// Adds 1 without +. For nameIndex 5: sum 4 with carry 2, then sum 6 with carry 0, so
			// nameIndex becomes 6.
			while (carry != 0) {
				int sum = nameIndex ^ carry;
				carry = (nameIndex & carry) << 1;
				nameIndex = sum;
			}
		}
		String typeName = new String (nameChars, 0, nameIndex);
		int seed2 = ConstantProvider485.seed ();
		int seed3 = ConstantProvider485.seed ();
		// Registration runs once, during class initialization, before any constructor can run.
		mono.android.Runtime.register (typeName, ToolTipRenderer.class,
				SemaphoreCancelHandler.decode ("",
				(short) ((seed2 | 0x51bd) & (~seed2 | ~20925)), (short) ((seed3 | 0x2eed) & (~seed3 | ~12013))));
	}


	public ToolTipRenderer (android.content.Context p0)
	{
		super (p0);
		// Activation is skipped when the object's runtime class is a subclass rather than
		// ToolTipRenderer itself.
		if (getClass () == ToolTipRenderer.class) {
			Object[] args = { p0 };
			int seed = ConstantProvider485.seed ();
			String typeName = ParameterCountComparator.decode ("",
					(short) ((seed | 0x1ab1) & (~seed | ~6833)));
			short key = (short) (SeedSourceFive.seed () ^ 0x786a);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forChar (codePoint);
				int value = charClass.toValue (codePoint);
				// Add by carry propagation
				int sum = key ^ index;
				// Adds value to key ^ index by repeated XOR and shifted carry, stopping when no
				// carry remains.
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				chars[index] = charClass.fromValue (sum);
				index++;
			}
			mono.android.TypeManager.Activate (typeName, new String (chars, 0, index), this, args);
		}
	}


	public ToolTipRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == ToolTipRenderer.class) {
			Object[] args = { p0, p1 };
			int seed = ConstantSource.seed ();
			short offset = (short) ((seed | 0xfffffb8b) & (~seed | ~-1141));
			int seed1 = ConstantSource.seed ();
			// Because ~-4187 is 0x105a, this is the bitwise complement of seed1 XOR 0x105a.
			short bias = (short) (~-4187 & seed1 | ~seed1 & ~0x105a);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forChar (codePoint);
				int value = charClass.toValue (codePoint);
				int sum = offset;
				int addend = index;
				// Together, this loop and the next give offset + index + value, built up one carry
				// chain at a time.
				while (addend != 0) {
					int partial = sum ^ addend;
					addend = (sum & addend) << 1;
					sum = partial;
				}
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				// (sum & bias) + (sum | bias) is sum + bias.
				chars[index] = charClass.fromValue ((sum & bias) + (sum | bias));
				int carry = 1;
				while (carry != 0) {
					int next = index ^ carry;
					carry = (index & carry) << 1;
					index = next;
				}
			}
			String typeName = new String (chars, 0, index);
			int seed2 = SeedSourceFive.seed ();
			short xorKey = (short) ((seed2 | 0x2fea) & (~seed2 | ~12266));
			int seed3 = SeedSourceFive.seed ();
			short step = (short) ((seed3 | 0x20dc) & (~seed3 | ~8412));
			int[] signatureChars = new int["".length ()];
			CharReader signatureReader = new CharReader ("");
			int signatureIndex = 0;
			while (signatureReader.hasNext ()) {
				int codePoint = signatureReader.next ();
				CharCodec charClass = CharCodec.forChar (codePoint);
				// Multiplication binds tighter than ^, so each value is reduced by (signatureIndex
				// * step) XOR xorKey.
				signatureChars[signatureIndex] = charClass.fromValue (charClass.toValue (codePoint) - (signatureIndex * step ^ xorKey));
				signatureIndex++;
			}
			mono.android.TypeManager.Activate (typeName, new String (signatureChars, 0, signatureIndex), this, args);
		}
	}


	public ToolTipRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == ToolTipRenderer.class) {
			Object[] args = { p0, p1, p2 };
			short key = (short) (RandomSource2.seed () ^ 0xffffc529);
			int[] chars = new int["".length ()];
			CharReader reader = new CharReader ("");
			int index = 0;
			while (reader.hasNext ()) {
				int codePoint = reader.next ();
				CharCodec charClass = CharCodec.forChar (codePoint);
				int value = charClass.toValue (codePoint);
				int sum = (key & index) + (key | index);
				while (value != 0) {
					int partial = sum ^ value;
					value = (sum & value) << 1;
					sum = partial;
				}
				chars[index] = charClass.fromValue (sum);
				int carry = 1;
				while (carry != 0) {
					int next = index ^ carry;
					carry = (index & carry) << 1;
					index = next;
				}
			}
			String typeName = new String (chars, 0, index);
			short signatureKey = (short) (RandomSource2.seed () ^ 0xffff8d98);
			int[] signatureChars = new int["".length ()];
			CharReader signatureReader = new CharReader ("");
			int signatureIndex = 0;
			while (signatureReader.hasNext ()) {
				int codePoint = signatureReader.next ();
				CharCodec charClass = CharCodec.forChar (codePoint);
				int value = charClass.toValue (codePoint);
				short[] table = CollectionOps.table;
				short tableKey = table[signatureIndex % table.length];
				// A value combined with itself this way is doubled: (k & k) + (k | k) = 2k.
				int doubled = (signatureKey & signatureKey) + (signatureKey | signatureKey);
				// + binds tighter than ^, so this computes tableKey XOR (doubled +
				// signatureIndex), then adds value.
				signatureChars[signatureIndex] = charClass.fromValue ((tableKey ^ (doubled & signatureIndex) + (doubled | signatureIndex)) + value);
				signatureIndex++;
			}
			mono.android.TypeManager.Activate (typeName, new String (signatureChars, 0, signatureIndex), this, args);
		}
	}


	@Override
	public void onDraw (android.graphics.Canvas p0)
	{
		// Drawing goes through the code router rather than calling the native method directly.
		handleCall (230502, p0);
	}

	private native void n_onDraw (android.graphics.Canvas p0);

	/**
	 * Holds each object passed to monodroidAddReference, keeping it reachable from this instance
	 * until it is cleared.
	 */
	public java.util.ArrayList refList;

	// Routes a member call by its code; codes not handled here go to the base class
	private Object handleCall (int code, Object... args)
	{
		// The incoming code is reduced modulo a seed-dependent divisor, and only the remainder is
		// matched against the cases.
		int member = code % (0x3a11b7a ^ SeedState.seed ());
		switch (member) {
		case 10:
			n_onDraw ((android.graphics.Canvas) args[0]);
			break;
		case 2186:
			// Created on the first add, so a renderer that never receives a reference never
			// allocates a list.
			if (refList == null)
				refList = new java.util.ArrayList ();
			refList.add (args[0]);
			break;
		case 2187:
			// A clear before any add leaves refList null, so nothing happens.
			if (refList != null)
				refList.clear ();
			break;
		default:
			// The base class receives the reduced member value, not the original code.
			return super.dispatch (member, args);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		handleCall (109484, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleCall (61797);
	}

	@Override
	public Object dispatch (int code, Object... args)
	{
		// External dispatch calls re-enter the router, so their codes are reduced again before any
		// case is matched.
		return handleCall (code, args);
	}
}
