/*
 * Null-tolerant helpers that hash several values together and compare two values, both routed
 * through dispatch by op code.
 */
package sdk.pendo.io.guide;

import java.util.Arrays;

import app.flow.SeedState;

public class EqualityUtils {
    public static int hash(Object... objects) {
        return (Integer) dispatch(218571, new Object[] { objects });
    }

    public static boolean areEqual(Object a, Object b) {
        return (Boolean) dispatch(182806, a, b);
    }
    public static Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 1: {
                            int _r;
                    	// hash wraps its varargs array as the single argument, so _args[0] is that
                    	// array; Arrays.hashCode gives 0 for a null array.
                    	_r = Arrays.hashCode((Object[]) _args[0]);
                    	return _r;
                    }
                    case 2: {
                            boolean _r;
                    	final Object a = (Object) _args[0];
                    	final Object b = (Object) _args[1];
                    	_r = (a == b) || (a != null && a.equals(b));
                    	return _r;
                    }
    }return null;}
}
