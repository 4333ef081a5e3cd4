/*
 * Bridges push-token updates into native code through a registered peer, in the same way as the
 * push-message listener. The static initializer gets its method table and two registration strings
 * from helper decoders, with keys derived from seed values. The constructor activates the peer
 * only for this exact class. Each public method sends a fixed code to dispatch, which reduces the
 * code by a divisor computed at runtime to choose a case.
 */
package mono.com.urbanairship.push;

import java.util.ArrayList;

import app.flow.ArrayIterable;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StringDecoderA;

import mono.android.TypeManager;

public class PushTokenListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.push.PushTokenListener
{
	public static final String __md_methods;
	static {
		// Decodes the obfuscated strings used for registration.
		int seedVal = RandomSource2.initAndGetInt();
        // The first key is seedVal XOR 0xffff889f (-30561), and the second comes from a fresh seed
        // call.
        __md_methods = ArrayIterable.decryptString("",
                (short) ((seedVal | 0xffff889f) & (~seedVal | ~-30561)), (short) (RandomSource2.initAndGetInt() ^ 0xffffd32b));
        int seed = SeedState.getSeed();
        // This key equals seed XOR 0x2e0b (11787).
        String cls = StringDecoderA.decode("",
                (short) (~11787 & seed | ~seed & 0x2e0b));
        Class<PushTokenListenerImplementor> clzCls = PushTokenListenerImplementor.class;
        int sel2 = RandomSource2.initAndGetInt();
        int sel3 = RandomSource2.initAndGetInt();
        // sel2 is XORed with -2100 (~0x833), and sel3 with 0xffffd3a4 (-11356), each taken from
        // its own seed call.
        mono.android.Runtime.register(
            cls,
            clzCls,
            SemaphoreCancelHandler.decodeString(
                "",
                (short) (~-2100 & sel2 | ~sel2 & ~0x833),
                (short) ((sel3 | 0xffffd3a4) & (~sel3 | ~-11356))
            )
        );

	}
    public PushTokenListenerImplementor() {
        super();
        // A subclass skips activation.
        if (getClass() == PushTokenListenerImplementor.class) {
            Object[] noArgs = new Object[0];
            int m = SeedSourceFive.nextSeed();
            // The key is m XOR 0x11e8 (4584).
            String val = ParameterCountComparator.unscramble("", (short) ((m | 0x11e8) & (~m | ~4584)));
            TypeManager.Activate(
                val,
                "",
                this,
                noArgs
            );
        }
    }

	public void onPushTokenUpdated (java.lang.String p0)
	{
		dispatch (169685, p0);
	}
	private native void n_onPushTokenUpdated (java.lang.String p0);
	public java.util.ArrayList refList;

	// Routes each call by its operation code, reduced modulo a divisor computed at runtime.
	private java.lang.Object dispatch (int code, java.lang.Object... args)
	{
		// As in the push-message listener, the runtime divisor decides which case a code reaches.
		switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
			case 2186:
				{
					java.lang.Object obj = args[0];
					if (refList == null)
						refList = new ArrayList<>();
					refList.add (obj);
					break;
				}
			case 2187:
				{
					java.util.ArrayList list = refList;
					if (list != null)
						list.clear ();
					break;
				}
			case 2777:
				// A null token is passed through, because a cast of null does not throw.
				n_onPushTokenUpdated ((java.lang.String) args[0]);
				break;
			default:
				return null;
		}
		return null;
	}
	public void monodroidAddReference (java.lang.Object obj)
	{
		dispatch (69744, obj);
	}
	public void monodroidClearReferences ()
	{
		dispatch (379717);
	}
	@Override
	public java.lang.Object νǗ (int i, java.lang.Object... os)
	{
		// Passes the caller's code and arguments through unchanged.
		return dispatch (i, os);
	}
}
