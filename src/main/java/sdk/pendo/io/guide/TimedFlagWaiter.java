/*
 * Builds a sdk.pendo.io.l5.l of Long from a timeout and unit. It chains a NotSetPredicate over the
 * caller's flag and then a LongSumFunction through its a methods.
 */
package sdk.pendo.io.guide;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.SeedState;

public final class TimedFlagWaiter {

    public static sdk.pendo.io.l5.l<Long> createTimeout(AtomicBoolean shouldClose, long timeout, TimeUnit timeUnit) {
        return (sdk.pendo.io.l5.l) dispatch(154987, shouldClose, timeout, timeUnit);
    }
    public static Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 1: {
                    	final AtomicBoolean shouldClose = (AtomicBoolean) _args[0];
                    	// The predicate is attached before the summing function, and both steps
                    	// share the same shouldClose instance that the caller can later set.
                    	return sdk.pendo.io.l5.l.d((long) _args[1], (TimeUnit) _args[2])
                    			.a(new NotSetPredicate(shouldClose))
                    			.a(new LongSumFunction());
                    }
    }return null;}
}
