/*
 * Picker renderer subclass that ties its instances to the Mono runtime. A static block builds a
 * name one character at a time and registers the class under it. Each constructor, when the object
 * is exactly this class, builds two strings and passes them, with this instance and the
 * constructor arguments, to TypeManager.Activate. Reference calls and invoke all go through one
 * dispatch method, which adds to a reference list, clears it, or hands the request to the base
 * class's invoke.
 */
package welvetix;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.SeedState;

import mono.android.TypeManager;

public class CustomPickerControlRenderer
	extends crc643f46942d9dd1fff9.PickerRenderer
{
// Registers this type with the Mono runtime under a decoded name.
static {
    // The key for every character below is a RandomSource value XORed with a constant and cut to
    // 16 bits.
    short shift = (short) (RandomSource.nextInt() ^ 0xffffadc8);
    // The buffer holds one slot per char of the source string, and len counts the slots that have
    // been filled.
    int[] chars = new int[""
            .length()];
    CharReader reader = new CharReader("");
    int len = 0;
    while (reader.hasNext()) {
        int ch = reader.nextChar();
        CharCodec codec = CharCodec.forCode(ch);
        int enc = codec.encodedLength(ch);
        // (x & x) + (x | x) equals x + x, so acc starts at twice the shift. The loop then adds the
        // shift again, using XOR for the sum and AND shifted left for the carry until no carry is
        // left; for 3 + 1 this goes 3^1=2 carry 2, then 2^2=0 carry 4, then 0^4=4.
        int acc = (shift & shift) + (shift | shift);
        int carry = shift;
        while (carry != 0) {
            int t = acc ^ carry;
            carry = (acc & carry) << 1;
            acc = t;
        }
        // Adds the index with the same carry loop, so each character's key is 3 × shift + len.
        int t = len;
        while (t != 0) {
            int u = acc ^ t;
            t = (acc & t) << 1;
            acc = u;
        }
        chars[len] = codec.mapChar(acc + enc);
        len++;
    }
    // new String(chars, 0, len) keeps only the filled slots, and that name is what the class is
    // registered under.
    mono.android.Runtime.register(new String(chars, 0, len), CustomPickerControlRenderer.class, "");
}
	

	public CustomPickerControlRenderer (android.content.Context p0)
	{
		super (p0);
		// Subclass instances skip activation here because getClass() must be exactly this class.
		if (getClass () == CustomPickerControlRenderer.class) {
			Object[] args = {p0};
            int seed = RandomSource.nextInt();
            // (seed | c) & (~seed | ~c) is seed XOR c; here c is 0xffff98e5, which is -26395, and
            // ~-26395 is 26394.
            short shift = (short) ((seed | 0xffff98e5) & (~seed | ~-26395));
            String s = ArrayIterable.decodeText("",
    shift);
            short shift2 = (short) (SeedState.getSeed() ^ 0x6c48);
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int len = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                // (~len & shift2 | ~shift2 & len) is len XOR shift2, so the amount taken off each
                // char changes with its index.
                chars[len] = codec.mapChar(codec.encodedLength(ch) - (~len & shift2 | ~shift2 & len));
                len++;
            }
            // Passes the type string, the second built string, this instance and the original
            // constructor arguments.
            TypeManager.Activate(s, new String(chars, 0, len), this, args);
		}
	}


	public CustomPickerControlRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == CustomPickerControlRenderer.class) {
			Object[] args = {p0, p1};
            int seed = RandomSource.nextInt();
            // Same XOR identity as in the first constructor, applied with the constant -21595.
            short shift = (short) ((seed | 0xffffaba5) & (~seed | ~-21595));
            short shift2 = (short) (RandomSource.nextInt() ^ 0xffffcb08);
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int len = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                int enc = codec.encodedLength(ch);
                // acc becomes shift + len through the carry loop, so each char maps from enc -
                // (shift + len) - shift2.
                int acc = shift;
                int carry = len;
                while (carry != 0) {
                    int t = acc ^ carry;
                    carry = (acc & carry) << 1;
                    acc = t;
                }
                chars[len] = codec.mapChar(enc - acc - shift2);
                // Increments len by adding 1 with carries; from 3 the steps are 3^1=2 carry 2,
                // then 2^2=0 carry 4, then 0^4=4.
                int t = 1;
                while (t != 0) {
                    int u = len ^ t;
                    t = (len & t) << 1;
                    len = u;
                }
            }
            String s2 = new String(chars, 0, len);
            int seed2 = SeedState.getSeed();
            // (~1359 & seed2 | ~seed2 & 0x54f) is seed2 XOR 1359, because 0x54f is 1359.
            TypeManager.Activate(s2,
    NameDecoder.process("",
    (short) (~1359 & seed2 | ~seed2 & 0x54f)), this, args);
		}
	}


	public CustomPickerControlRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == CustomPickerControlRenderer.class) {
			Object[] args = {p0, p1, p2};
            int seed = MersenneTwister.nextInt();
            // Both shifts are XORs, with 14517 (0x38b5) and 19009 (0x4a41).
            short shift = (short) ((seed | 0x38b5) & (~seed | ~14517));
            int seed2 = MersenneTwister.nextInt();
            short shift2 = (short) (~19009 & seed2 | ~seed2 & 0x4a41);
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int len = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                int enc = codec.encodedLength(ch);
                int mul = len * shift2;
                // mask is (len × shift2) XOR shift, and (mask & enc) + (mask | enc) is mask + enc.
                int mask = (mul | shift) & (~mul | ~shift);
                chars[len] = codec.mapChar((mask & enc) + (mask | enc));
                int t = 1;
                while (t != 0) {
                    int u = len ^ t;
                    t = (len & t) << 1;
                    len = u;
                }
            }
            String s2 = new String(chars, 0, len);
            short shift3 = (short) (SeedState.getSeed() ^ 0xc54);
            int[] chars2 = new int[""
                    .length()];
            CharReader reader2 = new CharReader("");
            int len2 = 0;
            while (reader2.hasNext()) {
                int ch = reader2.nextChar();
                CharCodec codec = CharCodec.forCode(ch);
                // Each char in the second string is shifted back by shift3 + len2.
                chars2[len2] = codec.mapChar(codec.encodedLength(ch) - (shift3 + len2));
                int t = 1;
                while (t != 0) {
                    int u = len2 ^ t;
                    t = (len2 & t) << 1;
                    len2 = u;
                }
            }
            TypeManager.Activate(s2, new String(chars2, 0, len2), this, args);
		}
	}

    // Routes calls by request id; unknown ids go to the base class.
    private Object dispatch(int seed, Object... args) {
        // The request number is reduced modulo a value mixed from SeedState, and the remainder
        // picks the branch. If that divisor is 0, % throws ArithmeticException, and a negative
        // request gives a negative remainder.
        int b = 0x3a11b7a ^ SeedState.getSeed();
        int id = seed % b;
        switch (id) {
            case 2186: {
                // Reads args[0] without checking the length, so this branch needs at least one
                // argument.
                Object arg = args[0];
                // The list is created lazily on the first add.
                if (refList == null) {
                    refList = new java.util.ArrayList();
                }
                refList.add(arg);
                break;
            }
            case 2187:
                // A clear that comes before any add leaves refList null.
                if (refList != null)
                    refList.clear();
                break;
            default:
                // Passes the remainder, not the original request number, to the base invoke, along
                // with the same arguments.
                return super.invoke(id, args);

        }
        // Handled branches return null.
        return null;
    }

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Sends the object as the only argument under a fixed request number.
		dispatch(224730, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatch(224731);
	}

    @Override
    public Object invoke(int req, Object... searchData) {
        // External requests go through the same modulo routing as the reference wrappers.
        return dispatch(req, searchData);
    }

    /**
     * Filled only by dispatch and null until the first add.
     */
    public ArrayList refList;
	public static final String __md_methods = "";


}
