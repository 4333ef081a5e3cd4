/*
 * Bridges push-message callbacks from the listener interface into native code through a peer
 * object that the runtime registers. The static initializer builds three strings one character at
 * a time from seeded keys. It keeps one as the method table and passes the other two to the
 * runtime registration call. The constructor builds a type name the same way and activates the
 * peer, but only for this exact class. Every public method calls dispatch with a fixed code, and
 * dispatch reduces that code by a divisor computed at runtime to store a reference, clear the
 * stored references or reach the native callback.
 */
package mono.com.urbanairship.push;

import com.urbanairship.push.PushMessage;

import java.util.ArrayList;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.SeedStateTen;

import mono.android.TypeManager;

public class PushListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.push.PushListener
{
	public static final String __md_methods;
	static {
		// Decodes the obfuscated strings used for registration.
		int seed = RandomSource.nextInt();
		// The OR/AND form equals seed XOR 0x7438 (29752), cut to 16 bits.
		short key = (short) ((seed | 0x7438) & (~seed | ~29752));
		int[] codePoints = new int[""
				.length()];
		CharReader iter = new CharReader("");
		int idx = 0;
		while (iter.hasNext()) {
			int c = iter.nextChar();
			CharCodec codec = CharCodec.forCode(c);
			int len = codec.encodedLength(c);
			// The XOR/shifted-AND loop is integer addition, so sum ends as key plus key, and each
			// code point comes from len minus that sum minus the index.
			int sum = key;
			int carry = key;
			while (carry != 0) {
				int temp = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = temp;
			}
			codePoints[idx] = codec.mapChar(len - (sum + idx));
			// Equals idx plus one: for idx 4 it gives 0 + 5 = 5, and for idx 5 it gives 1 + 5 = 6.
			idx = (idx & 1) + (idx | 1);
		}
		// Only the first idx code points are used, which is the number of characters read.
		__md_methods = new String(codePoints, 0, idx);
		int seed1 = SeedStateTen.getSeed();
		// The same identity gives seed1 XOR 0xffff9482, since -27518 is that value.
		short key1 = (short) ((seed1 | 0xffff9482) & (~seed1 | ~-27518));
		short step = (short) (SeedStateTen.getSeed() ^ 0xffffd7be);
		int[] codePoints1 = new int[""
				.length()];
		CharReader iter1 = new CharReader("");
		int idx1 = 0;
		while (iter1.hasNext()) {
			int c = iter1.nextChar();
			CharCodec codec = CharCodec.forCode(c);
			int len = codec.encodedLength(c);
			int product = idx1 * step;
			// This gives key1 XOR (idx1 * step), and the loop below adds len to it.
			int sum = ~key1 & product | ~product & key1;
			while (len != 0) {
				int temp = sum ^ len;
				len = (sum & len) << 1;
				sum = temp;
			}
			codePoints1[idx1] = codec.mapChar(sum);
			idx1 = (idx1 & 1) + (idx1 | 1);
		}
		String s = new String(codePoints1, 0, idx1);
		int seed2 = SeedState.getSeed();
		// This equals seed2 XOR 0x73bf (29631).
		short key2 = (short) (~29631 & seed2 | ~seed2 & 0x73bf);
		int[] codePoints2 = new int[""
				.length()];
		CharReader iter2 = new CharReader("");
		int idx2 = 0;
		while (iter2.hasNext()) {
			int c = iter2.nextChar();
			CharCodec codec = CharCodec.forCode(c);
			int len = codec.encodedLength(c);
			// The loop adds idx2 to key2, so each code point comes from len minus (key2 + idx2).
			int sum = key2;
			int carry = idx2;
			while (carry != 0) {
				int temp = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = temp;
			}
			codePoints2[idx2] = codec.mapChar(len - sum);
			// Adds one to idx2 with the same carry loop.
			int one = 1;
			while (one != 0) {
				int temp = idx2 ^ one;
				one = (idx2 & one) << 1;
				idx2 = temp;
			}
		}
		mono.android.Runtime.register(s, PushListenerImplementor.class, new String(codePoints2, 0, idx2));
	}
    public PushListenerImplementor ()
    {
        super ();
        // A subclass returns here without activating, so only a direct instance of this class
        // triggers activation.
        if (
            getClass () != PushListenerImplementor.class)
            return;
        java.lang.Object[] args = new java.lang.Object[0];
        int seed = SeedState.getSeed();
        // key is seed XOR 0x79c4 (31172), and offset is seed1 XOR 0x2053 (8275).
        short key = (short) ((seed | 0x79c4) & (~seed | ~31172));
        int seed1 = SeedState.getSeed();
        short offset = (short) (~8275 & seed1 | ~seed1 & 0x2053);
        // Decodes the obfuscated managed type name.
        int[] codePoints = new int[""
                .length()];
        CharReader iter = new CharReader("");
        int idx = 0;
        while (iter.hasNext()) {
            int c = iter.nextChar();
            CharCodec codec = CharCodec.forCode(c);
            int len = codec.encodedLength(c);
            int sum = key;
            int carry = idx;
            while (carry != 0) {
                int temp = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = temp;
            }
            // value is len minus (key + idx), and the next loop adds offset to it.
            int value = len - sum;
            int carry1 = offset;
            while (carry1 != 0) {
                int temp = value ^ carry1;
                carry1 = (value & carry1) << 1;
                value = temp;
            }
            codePoints[idx] = codec.mapChar(value);
            idx = (idx & 1) + (idx | 1);
        }
        // The decoded name is passed with an empty argument array.
        TypeManager.Activate(new String(codePoints, 0, idx), "", this, args);
    }
	public void onPushReceived (com.urbanairship.push.PushMessage p0, boolean p1)
	{
		// Which case this reaches depends on the divisor computed in dispatch.
		dispatch (288904, p0, p1);
	}
	private native void n_onPushReceived (com.urbanairship.push.PushMessage p0, boolean p1);
	/**
	 * dispatch creates this list on its first add and fills it there.
	 */
	public java.util.ArrayList refList;

	// Routes each call by its operation code, reduced modulo a divisor computed at runtime.
	private java.lang.Object dispatch (int code, java.lang.Object... args)
	{
		// The divisor depends on SeedState.getSeed(), so the case each fixed code reaches is set
		// at runtime, and Java's % keeps the sign of code.
		switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
			case 2186:
				{
					java.lang.Object obj = args[0];
					// The list is created lazily, and it accepts duplicates and nulls.
					if (refList == null)
						refList = new ArrayList<>();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					// Clearing before any add does nothing.
					if (list != null)
						list.clear ();
					break;
				}
			case 2776:
				// A null Boolean argument throws NullPointerException when it is unboxed.
				n_onPushReceived ((PushMessage) args[0], (Boolean) args[1]);
				break;
			default:
				return null;
		}
		return null;
	}
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (292288, obj);
	}
	public void monodroidClearReferences ()
	{
		dispatch (312159);
	}
	@Override
	public java.lang.Object νǗ (int i, java.lang.Object... os)
	{
		// Passes the caller's code and arguments through unchanged.
		return dispatch (i, os);
	}
}
