// Stands in for BouncyCastle's org.bouncycastle.util.io.pem.PemReader under the short name the SDK calls
// (sdk.pendo.io.j5.c, see ../shared/sdk-shortnames.md): c(Reader), a() is readPemObject; hands on to the
// served PemReader.
package sdk.pendo.io.j5;

import java.io.IOException;
import java.io.Reader;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

public final class c {

    /** The served PemReader that this name hands on to. */
    public final PemReader reader;

    public c(Reader in) {
        reader = new PemReader(in);
    }

    /** readPemObject: null at the end of the input */
    public b a() throws IOException {
        PemObject object = reader.readPemObject();
        return object == null ? null : new b(object);
    }
}
