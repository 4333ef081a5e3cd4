/*
 * Checks whether a string is a plain decimal number: an optional leading minus sign, then digits
 * with at most one dot that is not last. Both public methods route through dispatch, whose id
 * modulo a SeedState-derived value picks the case. The whole-string check calls the per-position
 * scan again through dispatch.
 */
package sdk.pendo.io.numeric;

import app.flow.SeedState;

import android.text.TextUtils;

public class NumberUtils {

    public static final Long LONG_ZERO = 0L;
    public static final Long LONG_ONE = 1L;
    public static final Long LONG_MINUS_ONE = -1L;
    public static final Integer INTEGER_ZERO = 0;
    public static final Integer INTEGER_ONE = 1;
    public static final Integer INTEGER_TWO = 2;
    public static final Integer INTEGER_MINUS_ONE = -1;
    public static final Short SHORT_ZERO = 0;
    public static final Short SHORT_ONE = 1;
    public static final Short SHORT_MINUS_ONE = -1;
    public static final Byte BYTE_ZERO = 0;
    public static final Byte BYTE_ONE = 1;
    public static final Byte BYTE_MINUS_ONE = -1;
    public static final Double DOUBLE_ZERO = 0.0d;
    public static final Double DOUBLE_ONE = 1.0d;
    public static final Double DOUBLE_MINUS_ONE = -1.0d;
    public static final Float FLOAT_ZERO = 0.0f;
    public static final Float FLOAT_ONE = 1.0f;
    public static final Float FLOAT_MINUS_ONE = -1.0f;
    /**
     * Integer.MAX_VALUE and Integer.MIN_VALUE widened to Long.
     */
    public static final Long LONG_INT_MAX = 2147483647L;
    public static final Long LONG_INT_MIN = -2147483648L;

    public static boolean isNumeric(String string) {
        return (Boolean) dispatch(154988, string);
    }

    public static boolean isDecimalFrom(String string, int start) {
        return (Boolean) dispatch(75509, string, start);
    }

    // Routes a call id to its implementation.
    public static Object dispatch(int id, Object... args) {
        Boolean result;
        switch (id % (0x3a11b7a ^ SeedState.seed())) {
            case 2: {
                String string = (String) args[0];
                boolean numeric = false;
                // TextUtils.isEmpty is true for null and "", so both give false. A trailing dot as
                // in "5." is rejected here, while a leading one as in ".5" passes.
                if (!TextUtils.isEmpty(string) && string.charAt(string.length() - 1) != '.') {
                    if (string.charAt(0) == '-') {
                        // A lone "-" stays false; "-12.5" is scanned from index 1.
                        if (string.length() != 1) {
                            numeric = isDecimalFrom(string, 1);
                        }
                    } else {
                        numeric = isDecimalFrom(string, 0);
                    }
                }
                result = numeric;
                break;
            }
            case 3: {
                String string = (String) args[0];
                int start = (Integer) args[1];
                boolean valid = true;
                int separators = 0;
                // From start to the end, each char must be a digit or the single allowed dot:
                // "1.2.3" fails at the second dot and "12a" fails at 'a'. A start equal to the
                // length gives true. Character.isDigit also accepts non-ASCII digits.
                for (int i = start; i < string.length(); i++) {
                    final boolean isSeparator = string.charAt(i) == '.';
                    if (isSeparator) {
                        separators++;
                    }
                    if (separators > 1 || !(isSeparator || Character.isDigit(string.charAt(i)))) {
                        valid = false;
                        break;
                    }
                }
                result = valid;
                break;
            }
            default:
                return null;
        }
        return result;
    }

}
