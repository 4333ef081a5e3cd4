/*
 * Progress bar renderer subclass built on the same pattern as the picker renderer. A static block
 * turns a source string into a name, mixing in SeedState-free keys and a cycling table, and
 * registers the class with the Mono runtime. Constructors run only for exactly this class; each
 * builds a type string and a second string with its own key arithmetic or a helper decoder and
 * calls TypeManager.Activate with this instance and its arguments. monodroidAddReference,
 * monodroidClearReferences and invoke all go through dispatch, which uses the request remainder to
 * keep or clear refList or defer to the base class.
 */
package welvetix;

import crc643f46942d9dd1fff9.ProgressBarRenderer;

import java.util.ArrayList;

import app.flow.ArchiveReader;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.KeySource;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.SeedState;

import mono.android.TypeManager;

public class CustomProgressBarRenderer extends ProgressBarRenderer {
    public static final String __md_methods = "";

    // Registers this type with the Mono runtime under a decoded name.
    static {
        int seed = ConstantProvider485.getValue();
        // Both shifts are the seeds XORed with 27572 (0x6bb4) and 1999 (0x7cf).
        short shift = (short) (~27572 & seed | ~seed & 0x6bb4);
        int seed2 = ConstantProvider485.getValue();
        short shift2 = (short) (~1999 & seed2 | ~seed2 & 0x7cf);
        int[] chars = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int len = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CharCodec codec = CharCodec.forCode(ch);
            int enc = codec.encodedLength(ch);
            // key1 cycles through CollectionOps.table by index, and the % wraps the index; an
            // empty table would make % throw.
            short key1 = CollectionOps.table[(len % CollectionOps.table.length)];
            // acc starts at 2 × shift, and the carry loop adds len × shift2; for shift 1, shift2 2
            // and len 3 this gives 2 + 6 = 8.
            int acc = (shift & shift) + (shift | shift);
            int carry = len * shift2;
            while (carry != 0) {
                int t = acc ^ carry;
                carry = (acc & carry) << 1;
                acc = t;
            }
            // The XOR form gives acc ^ key1, and enc is then added to produce the mapped code.
            chars[len] = codec.mapChar((~acc & key1 | ~key1 & acc) + enc);
            // (len & 1) + (len | 1) equals len + 1; for len 2 this is 0 + 3 = 3.
            len = (len & 1) + (len | 1);
        }
        mono.android.Runtime.register(new String(chars, 0, len), CustomProgressBarRenderer.class, "");
    }


    // Routes calls by request id; unknown ids go to the base class.
    private Object dispatch(int seed, Object... args) {
        // Same routing as the picker renderer: the remainder selects add, clear, or base invoke.
        int b = 0x3a11b7a ^ SeedState.getSeed();
        int id = seed % b;
        switch (id) {
            case 2186: {
                Object arg = args[0];
                if (refList == null) {
                    refList = new java.util.ArrayList();
                }
                refList.add(arg);
                break;
            }
            case 2187:
                if (refList != null)
                    refList.clear();
                break;
            default:
                return super.invoke(id, args);

        }
        return null;
    }

    public CustomProgressBarRenderer(android.content.Context p0, android.util.AttributeSet p1) {
        super(p0, p1);
        if (getClass() == CustomProgressBarRenderer.class) {
            Object[] args = {p0, p1};
            int seed = ConstantProvider485.getValue();
            // shift is seed XOR 12650 (0x316a), and each char is reduced by shift XOR len.
            short shift = (short) ((seed | 0x316a) & (~seed | ~12650));
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int len = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                chars[len] = codec.mapChar(codec.encodedLength(ch) - ((shift | len) & (~shift | ~len)));
                int t = 1;
                while (t != 0) {
                    int u = len ^ t;
                    t = (len & t) << 1;
                    len = u;
                }
            }
            String s1 = new String(chars, 0, len);
            int seed1 = MersenneTwister.nextInt();
            int seed2 = MersenneTwister.nextInt();
            // ArchiveReader.unscramble gets two keys, each a seed XORed with 7038 and 18864
            // respectively.
            TypeManager.Activate(s1, ArchiveReader.unscramble("",
                    (short) ((seed1 | 0x1b7e) & (~seed1 | ~7038)),
                    (short) ((seed2 | 0x49b0) & (~seed2 | ~18864))), this, args);
        }
    }


    public CustomProgressBarRenderer(android.content.Context p0) {
        super(p0);
        if (getClass() == CustomProgressBarRenderer.class) {
            Object[] args = {p0};
            int seed = ConstantProvider485.getValue();
            // shift is seed XOR 3757 (0xead).
            short shift = (short) ((seed | 0xead) & (~seed | ~3757));
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int len = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                int enc = codec.encodedLength(ch);
                // The two carry loops add shift twice onto shift, giving 3 × shift.
                int acc = shift;
                int carry = shift;
                while (carry != 0) {
                    int t = acc ^ carry;
                    carry = (acc & carry) << 1;
                    acc = t;
                }
                int carry2 = shift;
                while (carry2 != 0) {
                    int u = acc ^ carry2;
                    carry2 = (acc & carry2) << 1;
                    acc = u;
                }
                int sum = acc + len;
                // Adds enc with carries, which uses up enc, so each char maps from 3 × shift + len
                // + enc.
                while (enc != 0) {
                    int t2 = sum ^ enc;
                    enc = (sum & enc) << 1;
                    sum = t2;
                }
                chars[len] = codec.mapChar(sum);
                int t = 1;
                while (t != 0) {
                    int u = len ^ t;
                    t = (len & t) << 1;
                    len = u;
                }
            }
            String s1 = new String(chars, 0, len);
            int seed2 = RandomSource.nextInt();
            // 0xffffff4a is -182 and ~-182 is 181, so this is seed2 XOR -182.
            short shift2 = (short) ((seed2 | 0xffffff4a) & (~seed2 | ~-182));
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int ch = reader2.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                int enc = codec.encodedLength(ch);
                // The char code is 2 × shift2 + len2 + enc, with the last sum written as (sum &
                // enc) + (sum | enc).
                int sum = shift2 + shift2 + len2;
                chars2[len2] = codec.mapChar((sum & enc) + (sum | enc));
                int t = 1;
                while (t != 0) {
                    int u = len2 ^ t;
                    t = (len2 & t) << 1;
                    len2 = u;
                }
            }
            TypeManager.Activate(s1, new String(chars2, 0, len2), this, args);
        }
    }


    public CustomProgressBarRenderer(android.content.Context p0, android.util.AttributeSet p1, int p2) {
        super(p0, p1, p2);
        if (getClass() == CustomProgressBarRenderer.class) {
            Object[] args = {p0, p1, p2};
            // The type string comes from NameDecoder with a MersenneTwister value XORed with
            // 0x325c as its key.
            String s = NameDecoder.process("",
                    (short) (MersenneTwister.nextInt() ^ 0x325c));
            short shift = (short) (KeySource.getKey() ^ 0xffffc51e);
            short shift2 = (short) (KeySource.getKey() ^ 0xffffa81d);
            int[] chars2 = new int[""
                    .length()];
            CharReader reader2 = new CharReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int ch = reader2.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                int enc = codec.encodedLength(ch);
                int mul = len2 * shift2;
                // mask is (len2 × shift2) XOR shift, and each char maps from mask + enc.
                int mask = (mul | shift) & (~mul | ~shift);
                chars2[len2] = codec.mapChar((mask & enc) + (mask | enc));
                int t = 1;
                while (t != 0) {
                    int u = len2 ^ t;
                    t = (len2 & t) << 1;
                    len2 = u;
                }
            }
            TypeManager.Activate(s, new String(chars2, 0, len2), this, args);
        }
    }

    @Override
    public void monodroidAddReference(java.lang.Object obj) {
        // These fixed request numbers differ from the picker renderer's, and only their remainders
        // decide the branch.
        dispatch(109484, obj);
    }

    @Override
    public void monodroidClearReferences() {
        dispatch(41927);
    }

    @Override
    public Object invoke(int req, Object... searchData) {
        return dispatch(req, searchData);
    }

    /**
     * Reference list kept by dispatch; it stays null until the first add.
     */
    public ArrayList refList;
}
