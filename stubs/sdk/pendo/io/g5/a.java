// Stands in for BouncyCastle's org.bouncycastle.util.Arrays under the short name the SDK calls
// (sdk.pendo.io.g5.a, see ../shared/sdk-shortnames.md): a(byte[]) is clone.
package sdk.pendo.io.g5;

import org.bouncycastle.util.Arrays;

public final class a {

    private a() {
    }

    /** clone (null stays null) */
    public static byte[] a(byte[] data) {
        return Arrays.clone(data);
    }
}
