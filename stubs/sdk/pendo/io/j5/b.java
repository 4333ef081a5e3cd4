// Stands in for BouncyCastle's org.bouncycastle.util.io.pem.PemObject, which the SDK reaches through j5.c.a()
// without naming it (see ../shared/sdk-shortnames.md): a() is getContent; hands on to the served PemObject.
package sdk.pendo.io.j5;

import org.bouncycastle.util.io.pem.PemObject;

public final class b {

    /** The served PemObject that this name hands on to. */
    public final PemObject object;

    public b(PemObject object) {
        this.object = object;
    }

    /** getContent */
    public byte[] a() {
        return object.getContent();
    }
}
