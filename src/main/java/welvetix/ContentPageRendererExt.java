/*
 * Java peer class for a Mono Android page renderer. The static block computes __md_methods, a
 * class name and a method-list string, then registers the class with mono.android.Runtime. Each
 * constructor calls super and then, only for an object that is exactly this class, builds a class
 * name and a second name string and calls TypeManager.Activate. onAttachedToWindow, the reference
 * hooks and dispatch all go through handleCall. handleCall takes a seed-derived remainder of the
 * id and, for matching codes, calls the native n_onAttachedToWindow, updates refList, or otherwise
 * forwards to the superclass.
 */
package welvetix;

import crc643f46942d9dd1fff9.PageRenderer;

import java.util.ArrayList;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;

public class ContentPageRendererExt extends PageRenderer
{
	/**
	 * Assigned once in the static block, from the first character loop.
	 */
	public static final String __md_methods;
	public ArrayList refList;

	static {
		// Equals the seed XOR 0x5b99, truncated to 16 bits.
		short mask = (short) (MersenneTwister.seed() ^ 0x5b99);
        int[] chars = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(codePoint);
            // The subtracted term is mask ^ count, so the adjustment changes with position as well
            // as with the seed.
            int value = charClass.encodedLength(codePoint) - (mask ^ count);
            chars[count] = charClass.mapChar(value);
            // (count & 1) + (count | 1) equals count + 1.
            count = (count & 1) + (count | 1);
        }
        __md_methods = new String(chars, 0, count);
		int maskA = RandomSource.seed();
        String className = ArchiveReader.decodeText(
            "",
                (short) (~-5492 & maskA | ~maskA & ~0x1573),
                (short) (RandomSource.seed() ^ 0xffffc4cd)
        );
        int maskB = RandomSource2.seed();
        // Likewise the complement of maskB ^ 0x792f, because ~-31024 is 0x792f.
        short mask3 = (short) (~-31024 & maskB | ~maskB & ~0x792f);


        int[] chars3 = new int[""
                .length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.nextChar();
            CharCodec charClass3 = CharCodec.forCode(codePoint3);
            int value3 = charClass3.encodedLength(codePoint3);
            int base3 = mask3;
            int carry3 = mask3;
            // Doubles mask3, so each output is value3 - (2*mask3 + count3).
            while (carry3 != 0) {
                int xor3 = base3 ^ carry3;
                carry3 = (base3 & carry3) << 1;
                base3 = xor3;
            }
            chars3[count3] = charClass3.mapChar(value3 - (base3 + count3));
            int step3 = 1;
            while (step3 != 0) {
                int next3 = count3 ^ step3;
                step3 = (count3 & step3) << 1;
                count3 = next3;
            }
        }
        String methodName3 = new String(chars3, 0, count3);

        // Registration needs the class name and method-list string built above, so it comes last
        // in the static block.
        mono.android.Runtime.register(
            className,
            ContentPageRendererExt.class,
            methodName3
        );
	}

	public ContentPageRendererExt (android.content.Context p0)
	{
		super (p0);
		if (getClass () == ContentPageRendererExt.class) {
			Object[] args = new Object[] {p0};
			int seed4a = MersenneTwister.seed();
			int seed4b = MersenneTwister.seed();
			String className4 = ShortArraySequence.decodeText("",
					(short) (~29997 & seed4a | ~seed4a & 0x752d), (short) (~3441 & seed4b | ~seed4b & 0xd71));

			int seed5 = MersenneTwister.seed();
			short mask5 = (short) ((seed5 | 0x434a) & (~seed5 | ~17226));
            int[] chars5 = new int[""
                .length()];
        CharReader reader5 = new CharReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.nextChar();
            CharCodec charClass5 = CharCodec.forCode(codePoint5);
            int value5 = charClass5.encodedLength(codePoint5);

            // The adjustment is mask5 + count5, where mask5 is seed5 ^ 0x434a; for example, mask5
            // = 10 at position 2 subtracts 12 from the length.
            value5 = value5 - (mask5 + count5);
            chars5[count5] = charClass5.mapChar(value5);
            int carry5 = 1;
            while (carry5 != 0) {
                int xor5 = count5 ^ carry5;
                carry5 = (count5 & carry5) << 1;
                count5 = xor5;
            }
        }
        String methodName5 = new String(chars5, 0, count5);
			mono.android.TypeManager.Activate (className4, methodName5, this, args);
		}
	}


	public ContentPageRendererExt (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == ContentPageRendererExt.class) {
			Object[] args = new Object[] {p0, p1};
			int seed6 = StateTableRandom.seed();
			// Equals seed6 ^ 0x78e1, and mask6b below is seed6b ^ 0x4ccc.
			short mask6 = (short) ((seed6 | 0x78e1) & (~seed6 | ~30945));
			int seed6b = StateTableRandom.seed();
			short mask6b = (short) ((seed6b | 0x4ccc) & (~seed6b | ~19660));
			int[] chars6 = new int[""
                .length()];
        CharReader reader6 = new CharReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint6 = reader6.nextChar();
            CharCodec charClass6 = CharCodec.forCode(codePoint6);
            // Subtracts mask6 + count6, using the same and-plus-or identity as an addition.
            int value6 = charClass6.encodedLength(codePoint6) - ((mask6 & count6) + (mask6 | count6));
            int carry6 = mask6b;
            // Adds mask6b to value6 with carry propagation before the character is mapped.
            while (carry6 != 0) {
                int xor6 = value6 ^ carry6;
                carry6 = (value6 & carry6) << 1;
                value6 = xor6;
            }
            chars6[count6] = charClass6.mapChar(value6);
            count6++;
        }
        String className6 = new String(chars6, 0, count6);

			int seed7 = MersenneTwister.seed();
			// Equals seed7 ^ 0xbf, because 191 is 0xbf; mask7b is seed7b ^ 0x7cf4.
			short mask7 = (short) (~191 & seed7 | ~seed7 & 0xbf);
			int seed7b = MersenneTwister.seed();
			short mask7b = (short) ((seed7b | 0x7cf4) & (~seed7b | ~31988));
			int[] chars7 = new int[""
                .length()];
        CharReader reader7 = new CharReader("");
        int count7 = 0;
        while (reader7.hasNext()) {
            int codePoint7 = reader7.nextChar();
            CharCodec charClass7 = CharCodec.forCode(codePoint7);
            int value7 = charClass7.encodedLength(codePoint7);
            int base7 = mask7;
            int carry7 = count7;
            // Adds the position to mask7, so the output is mask7 + count7 + value7 - mask7b.
            while (carry7 != 0) {
                int xor7 = base7 ^ carry7;
                carry7 = (base7 & carry7) << 1;
                base7 = xor7;
            }
            chars7[count7] = charClass7.mapChar(base7 + value7 - mask7b);

            int step7 = 1;
            while (step7 != 0) {
                int next7 = count7 ^ step7;
                step7 = (count7 & step7) << 1;
                count7 = next7;
            }
        }
        String methodName7 = new String(chars7, 0, count7);
			mono.android.TypeManager.Activate (className6, methodName7, this, args);
		}
	}


	public ContentPageRendererExt (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == ContentPageRendererExt.class) {
			Object[] args = new Object[] {p0, p1, p2};
			int seed8 = SeedSourceFive.seed();
			// Equals seed8 ^ 0x669c, because 26268 is 0x669c.
			short mask8 = (short) (~26268 & seed8 | ~seed8 & 0x669c);
            int[] chars8 = new int[""
                .length()];
        CharReader reader8 = new CharReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint8 = reader8.nextChar();
            CharCodec charClass8 = CharCodec.forCode(codePoint8);
            int value8 = charClass8.encodedLength(codePoint8);
            short[] table = CollectionOps.table;
            // The table is indexed cyclically, so inputs longer than the table reuse its entries
            // from the start.
            short tableVal = table[count8 % table.length];
            int base8 = mask8;
            int carry8 = count8;
            while (carry8 != 0) {
                int xor8 = base8 ^ carry8;
                carry8 = (base8 & carry8) << 1;
                base8 = xor8;
            }
            // Subtracts (mask8 + count8) ^ tableVal from the length, since the or-of-ands form is
            // an XOR.
            int result = value8 - (~base8 & tableVal | ~tableVal & base8);

            chars8[count8] = charClass8.mapChar(result);
            count8++;
        }
        String className8 = new String(chars8, 0, count8);

			int maskA = ConstantSource.seed();
            mono.android.TypeManager.Activate (className8,
                    SemaphoreCancelHandler.decodeText("",
                    (short) (~-12203 & maskA | ~maskA & ~0x2faa), (short) (ConstantSource.seed() ^ 0xffffe929)), this, args);
		}
	}

	private native void n_onAttachedToWindow ();

	// Routes calls by id; ids not handled here go to the superclass.
	private Object handleCall (int id, Object... params)
	{
		// A zero divisor throws ArithmeticException, and the cases match only when the remainder
		// lands exactly on 10, 2186 or 2187.
		int code = id % (0x3a11b7a ^ SeedState.seed());
		switch (code) {
			case 10:
				// Case 10 passes control to the native side and ignores params.
				n_onAttachedToWindow ();
				break;
			case 2186:
				{
					// Needs at least one argument, otherwise indexing throws.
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
				// The superclass receives the reduced code rather than the original id.
				return super.dispatch (code, params);
		}
		return null;
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		handleCall (113458, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		handleCall (101537);
	}

	@Override
	public void onAttachedToWindow ()
	{
		// onAttachedToWindow reaches the native call only if 214606 reduces to 10 under the
		// current modulus; any other remainder goes to the superclass.
		handleCall (214606);
	}

	@Override
	public Object dispatch (int id, Object... params)
	{
		return handleCall (id, params);
	}
}
