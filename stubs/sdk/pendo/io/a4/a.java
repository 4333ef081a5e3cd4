// Stands in for BouncyCastle's org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers under the short name the SDK
// calls (sdk.pendo.io.a4.a, see ../shared/sdk-shortnames.md): b is rsaEncryption (a guess: one of the two key
// algorithms of a public key's algorithm identifier, whose names are hidden).
package sdk.pendo.io.a4;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import sdk.pendo.io.o3.v;

public final class a {

    private a() {
    }

    /** rsaEncryption */
    public static final v b = new v(PKCSObjectIdentifiers.rsaEncryption);
}
