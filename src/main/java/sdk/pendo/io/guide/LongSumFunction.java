/*
 * Adapts an RxJava BiFunction over Longs: apply and the DispatchBase entry νǗ both go through
 * dispatch, and one case forwards to add.
 */
package sdk.pendo.io.guide;

import app.flow.SeedState;

public class LongSumFunction implements io.reactivex.rxjava3.functions.BiFunction, app.flow.DispatchBase {
    public Long add(Long x, Long y) {
        return (Long) dispatch(154987, x, y);
    }


    @Override
    public Object apply(Object l1, Object l2) {
        return dispatch(24433, l1, l2);
    }

    @Override
    public Object νǗ(int _opCode, Object... _args) {
        return dispatch(_opCode, _args);
    }
    private Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 589: {
                    	final Long l1 = (Long) _args[0];
                    	final Long l2 = (Long) _args[1];
                    	return add(l1, l2);
                    }
                    case 1: {
                            Long _r;
                    	final Long x = (Long) _args[0];
                    	final Long y = (Long) _args[1];
                    	// The loop adds one using XOR for the sum bits and a left-shifted AND for
                    	// the carry; for x = 3 it goes 011 to 010 to 000 to 100, ending at 4 when
                    	// the carry clears. A null x fails on unboxing.
                    	_r = x;
                        // Increments the accumulated value by one
                        long carry = 1L;
                        while (carry != 0) {
                            long t = _r ^ carry;
                            carry = (_r & carry)<<1;
                            _r = t;
                        }
                    	return _r;
                    }
    }return null;}
}
