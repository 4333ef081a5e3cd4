// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1ObjectIdentifier under the short name the SDK calls
// (sdk.pendo.io.o3.v, see ../shared/sdk-shortnames.md): compared by equals; hands on to the served identifier.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class v {

    /** The served ASN1ObjectIdentifier that this name hands on to. */
    public final ASN1ObjectIdentifier identifier;

    public v(ASN1ObjectIdentifier identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof v && identifier.equals(((v) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
