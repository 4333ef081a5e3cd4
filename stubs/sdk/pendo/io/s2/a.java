// Stands in for commons-lang3's org.apache.commons.lang3.math.NumberUtils under the short name the SDK calls
// (sdk.pendo.io.s2.a, see ../shared/sdk-shortnames.md; a guess): a(String) is isParsable, which holds for the
// strings that the callers then hand to Float.parseFloat.
package sdk.pendo.io.s2;

import org.apache.commons.lang3.math.NumberUtils;

public final class a {

    private a() {
    }

    /** isParsable */
    public static boolean a(String text) {
        return NumberUtils.isParsable(text);
    }
}
