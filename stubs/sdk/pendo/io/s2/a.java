// Stands in for commons-lang3's org.apache.commons.lang3.math.NumberUtils under the short name the SDK calls
// (sdk.pendo.io.s2.a, see ../shared/sdk-shortnames.md): a(String) is isParsable, true where the callers may then
// Float.parseFloat the string; hands on to the served class.
package sdk.pendo.io.s2;

import org.apache.commons.lang3.math.NumberUtils;

public final class a {

    private a() {
    }

    /** isParsable */
    public static boolean a(String value) {
        return NumberUtils.isParsable(value);
    }
}
