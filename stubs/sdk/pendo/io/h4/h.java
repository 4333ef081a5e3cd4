// Stands in for BouncyCastle's org.bouncycastle.asn1.x9.X9ObjectIdentifiers under the short name the SDK
// calls (sdk.pendo.io.h4.h, see ../shared/sdk-shortnames.md): l is id_ecPublicKey (a guess: the other key
// algorithm of a public key's algorithm identifier, whose names are hidden).
package sdk.pendo.io.h4;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import sdk.pendo.io.o3.v;

public final class h {

    private h() {
    }

    /** id_ecPublicKey */
    public static final v l = new v(X9ObjectIdentifiers.id_ecPublicKey);
}
