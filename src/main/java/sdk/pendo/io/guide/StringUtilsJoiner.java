/*
 * Joins an Iterable's items into one String with a separator. m forwards its arguments to
 * dispatch, which picks its single branch from the remainder of the index and returns null for any
 * other remainder.
 */
package sdk.pendo.io.guide;

import java.util.Iterator;

import app.flow.ConstantsA;
import app.flow.ConstantsD;
import app.flow.ArrayDecryptor;

public abstract class StringUtilsJoiner {
    public static String m(CharSequence separator, Iterable items) {
        return (String) dispatch(258311, separator, items);
    }

    // Routes the backported helper to its implementation by index.
    public static Object dispatch(int index, Object... args) {
        switch (index % (0x3a11b7a ^ ConstantsA.getSeed())) {
        case 1:
            CharSequence separator = (CharSequence) args[0];
            Iterable items = (Iterable) args[1];
            // A null separator throws NullPointerException with a message from ArrayDecryptor,
            // even when there are no items.
            if (separator == null) {
                throw new NullPointerException(ArrayDecryptor.decodeString("",
                        (short) (ConstantsD.getIndex() ^ 0xc1f), (short) (ConstantsD.getIndex() ^ 0x5b9e)));
            }

            StringBuilder builder = new StringBuilder();
            // Items are cast to CharSequence, so a non-text item throws ClassCastException, and an
            // empty Iterable gives an empty string.
            Iterator iterator = items.iterator();
            if (iterator.hasNext()) {
                // The separator is appended only between items, so a, b and c with a semicolon
                // give a;b;c.
                while (true) {
                    builder.append((CharSequence) iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }

                    builder.append(separator);
                }
            }

            return builder.toString();
        default:
            return null;
        }
    }
}
