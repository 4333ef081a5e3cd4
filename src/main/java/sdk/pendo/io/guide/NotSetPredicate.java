/*
 * An RxJava Predicate that passes values only while a shared AtomicBoolean stays false. The caller
 * owns the flag, so setting it elsewhere flips the result of later tests.
 */
package sdk.pendo.io.guide;

import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.SeedState;

public class NotSetPredicate implements io.reactivex.rxjava3.functions.Predicate, app.flow.DispatchBase {
    public boolean isCleared(Long l1) {
        return (Boolean) dispatch(162935, l1);
    }


    @Override
    public boolean test(Object l1) {
        return (Boolean) dispatch(178535, l1);
    }

    @Override
    public Object νǗ(int _opCode, Object... _args) {
        return dispatch(_opCode, _args);
    }
    private Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 3679: {
                    	return isCleared((Long) _args[0]);
                    }
                    case 1: {
                            boolean _r;
                    	final Long l1 = (Long) _args[0];
                    	// The result depends only on the flag at the moment of each call, so a
                    	// cleared flag yields true.
                    	_r = !shouldClose.get();
                    	return _r;
                    }
    }return null;}
    public final AtomicBoolean shouldClose;

    public NotSetPredicate(AtomicBoolean shouldClose) {
        this.shouldClose = shouldClose;
    }
}
