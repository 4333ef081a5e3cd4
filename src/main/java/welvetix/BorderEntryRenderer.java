/*
 * Java peer class for a Mono Android entry renderer. The static block registers the class with
 * mono.android.Runtime. After its super call, each constructor builds a class name and a second
 * name string, either with per-character loops keyed by seed values or with decodeText helpers,
 * and passes them, this and its arguments to TypeManager.Activate. monodroidAddReference,
 * monodroidClearReferences and dispatch all go through handleCall. handleCall reduces the id by a
 * seed-derived modulus, then either adds to or clears refList or hands the call to the
 * superclass's dispatch.
 */
package welvetix;

import crc643f46942d9dd1fff9.EntryRenderer;

import java.util.ArrayList;

import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.UByteArrayIterator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

public class BorderEntryRenderer extends EntryRenderer
{
	public static final String __md_methods = "";
	/**
	 * Created lazily by the first add in handleCall and emptied, not set back to null, by the
	 * clear case; every object added stays strongly referenced from this instance until that
	 * clear.
	 */
	public ArrayList refList;

	static {
		mono.android.Runtime.register(ClassNameEnumerator.decodeText("",
				(short) (StateTableRandom.seed() ^ 0x50d7)), BorderEntryRenderer.class, "");
	}


	public BorderEntryRenderer (android.content.Context p0)
	{
		super (p0);
		// Activation runs only when the object is exactly this class, so an instance of a subclass
		// skips it here.
		if (getClass () == BorderEntryRenderer.class) {
			Object[] args = new Object[] {p0};
			int seed0 = StateTableRandom.seed();
			// The expression equals seed0 ^ 0x16d1, because 5841 is 0x16d1; the short cast keeps
			// the low 16 bits, which are sign-extended when the key is later widened to int.
			short key0 = (short) (~5841 & seed0 | ~seed0 & 0x16d1);
			// The array is sized by the input's char count, which is enough because each loop pass
			// consumes at least one char and writes one slot.
			int[] chars0 = new int[""
                .length()];
        CharReader reader0 = new CharReader("");
        int count0 = 0;
        while (reader0.hasNext()) {
            int codePoint0 = reader0.nextChar();
            CharCodec charClass0 = CharCodec.forCode(codePoint0);
            int length0 = charClass0.encodedLength(codePoint0);
            short[] table0 = CollectionOps.table;
            short tableVal0 = table0[count0 % table0.length];
            int doubled0 = key0 + key0;
            // (a & b) + (a | b) equals a + b, so sum0 is 2*key0 + count0; for example, key0 = 3
            // and count0 = 1 give doubled0 = 6 and sum0 = 0 + 7 = 7.
            int sum0 = (doubled0 & count0) + (doubled0 | count0);
            // This is tableVal0 ^ sum0, with the table indexed cyclically by position.
            int folded0 = (tableVal0 | sum0) & (~tableVal0 | ~sum0);
            // bitwise addition of length0 to folded0
            while (length0 != 0) {
                int xor0 = folded0 ^ length0;
                // Trace for folded0 = 5 and length0 = 3: the loop goes through 6 and 2, then 4 and
                // 4, then 0 and 8, and ends with 8, which is 5 + 3.
                length0 = (folded0 & length0) << 1;
                folded0 = xor0;
            }
            chars0[count0] = charClass0.mapChar(folded0);
            count0++;
        }
        // new String(int[], offset, count) reads the slots as Unicode code points and throws
        // IllegalArgumentException if a mapped value is not a valid code point.
        String className0 = new String(chars0, 0, count0);

			int seed1 = StateTableRandom.seed();
			// Equals seed1 ^ 0x5032, because 20530 is 0x5032; step1 is likewise seed1b ^ 0x5061.
			short key1 = (short) ((seed1 | 0x5032) & (~seed1 | ~20530));
			int seed1b = StateTableRandom.seed();
			short step1 = (short) (~20577 & seed1b | ~seed1b & 0x5061);
			int[] chars1 = new int[""
                .length()];
        CharReader reader1 = new CharReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint1 = reader1.nextChar();
            CharCodec charClass1 = CharCodec.forCode(codePoint1);
            int value1 = charClass1.encodedLength(codePoint1);
            short[] table1 = CollectionOps.table;
            short tableVal1 = table1[count1 % table1.length];
            int base1 = key1;
            int carry1 = key1;
            // Adds key1 to itself, so base1 ends as 2*key1.
            while (carry1 != 0) {
                int xor1 = base1 ^ carry1;
                carry1 = (base1 & carry1) << 1;
                base1 = xor1;
            }
            // Each position shifts the offset by step1, so position 2 gets 2*key1 + 2*step1 before
            // the table XOR, and the next loop adds value1.
            int offset1 = base1 + count1 * step1;
            int folded1 = ~offset1 & tableVal1 | ~tableVal1 & offset1;
            while (value1 != 0) {
                int xor1 = folded1 ^ value1;
                value1 = (folded1 & value1) << 1;
                folded1 = xor1;
            }
            chars1[count1] = charClass1.mapChar(folded1);
            count1++;
        }
        String methodName1 = new String(chars1, 0, count1);
			mono.android.TypeManager.Activate (className0, methodName1, this, args);
		}
	}


	public BorderEntryRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == BorderEntryRenderer.class) {
			Object[] args = new Object[] {p0, p1};
			int seed2 = MersenneTwister.seed();
			String className2 = UByteArrayIterator.decodeText("",
					(short) ((seed2 | 0x7275) & (~seed2 | ~29301)));
			int seed3 = ConstantSource.seed();
			mono.android.TypeManager.Activate (className2,
					ArrayIterable.decodeText("",
					(short) (~-31595 & seed3 | ~seed3 & ~0x7b6a)), this, args);
		}
	}


	public BorderEntryRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == BorderEntryRenderer.class) {
			Object[] args = new Object[] {p0, p1, p2};
			short key4 = (short) (ConstantSource.seed() ^ 0xffffb141);
			int[] chars4 = new int[""
                .length()];
        CharReader reader4 = new CharReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.nextChar();
            CharCodec charClass4 = CharCodec.forCode(codePoint4);
            // The subtracted term is key4 ^ count4, and the key holds the low 16 bits of the seed
            // XOR 0xb141.
            chars4[count4] = charClass4.mapChar(charClass4.encodedLength(codePoint4) - ((key4 | count4) & (~key4 | ~count4)));
            int carry4 = 1;
            // Increments count4 by one through carry propagation, so count4 is both the next slot
            // and the final length.
            while (carry4 != 0) {
                int xor4 = count4 ^ carry4;
                carry4 = (count4 & carry4) << 1;
                count4 = xor4;
            }
        }
        String className4 = new String(chars4, 0, count4);

			int seed5 = MersenneTwister.seed();
			short key5 = (short) ((seed5 | 0x3130) & (~seed5 | ~12592));
			int seed5b = MersenneTwister.seed();
			short key5b = (short) (~26833 & seed5b | ~seed5b & 0x68d1);
			int[] chars5 = new int[""
                .length()];
        CharReader reader5 = new CharReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.nextChar();
            CharCodec charClass5 = CharCodec.forCode(codePoint5);
            // (key5 & count5) + (key5 | count5) is key5 + count5, so each output is the length
            // minus key5, minus the position, minus key5b.
            chars5[count5] = charClass5.mapChar(charClass5.encodedLength(codePoint5) - ((key5 & count5) + (key5 | count5)) - key5b);
            // This is count5 + 1.
            count5 = (count5 & 1) + (count5 | 1);
        }
        String methodName5 = new String(chars5, 0, count5);
			mono.android.TypeManager.Activate (className4, methodName5, this, args);
		}
	}


	// Routes calls by id; ids not handled here go to the superclass.
	private Object handleCall (int id, Object... params)
	{
		// Java's % keeps the sign of id, so a negative id gives a negative code, and if the XOR
		// comes out zero the remainder throws ArithmeticException.
		int code = id % (0x3a11b7a ^ SeedState.seed());
		switch (code) {
			case 2186:
				{
					// The add case reads params[0], so it needs at least one argument.
					Object obj = params[0];
					if (this.refList == null)
						this.refList = new ArrayList ();
					this.refList.add (obj);
					break;
				}
			case 2187:
				{
					ArrayList refList = this.refList;
					if (refList != null)
						refList.clear ();
					break;
				}
			default:
				// Passes the reduced code to the superclass, not the original id.
				return super.dispatch (code, params);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This id reaches the add case only if its remainder under the seed-derived modulus is
		// 2186.
		handleCall (296262, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clears through the same remainder path, so it depends on 367795 reducing to 2187.
		handleCall (367795);
	}

	@Override
	public Object dispatch (int id, Object... params)
	{
		return handleCall (id, params);
	}
}
