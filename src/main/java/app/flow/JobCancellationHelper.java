/*
 * Cancels a ReceiveChannel from a static, code-selected entry point. The cause passed to cancel is
 * either the given CancellationException or null, chosen by an int mask.
 */
package app.flow;

import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.concurrent.CancellationException;

public abstract class JobCancellationHelper {
    public static Object cancelWithCause(int id, Object... args) {
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                ReceiveChannel subscription = (ReceiveChannel) args[0];
                CancellationException it = (CancellationException) args[1];
                int i = ((Integer) args[2]).intValue();
                // args must hold the channel, the exception, a boxed Integer mask and a fourth
                // slot; a non-null fourth slot is refused before cancel is called.
                if (args[3] != null) {
                    int key;
                    throw new UnsupportedOperationException(CipherStrings.transform("",
                            (short) (~5984 & (key = ConstantsD.nextInt()) | ~key & 0x1760)));
                }
                // bit 0 of the mask selects the default (null) cause
                subscription.cancel((i & 1) != 0 ? null : it);
                return null;
            }
            default:
                // Any other remainder does nothing and returns null.
                return null;
        }
    }
}
