// Stands in for BouncyCastle's org.bouncycastle.asn1.ASN1Object under the short name the SDK calls
// (sdk.pendo.io.o3.t, see ../shared/sdk-shortnames.md): a served ASN1Object whose b() (toASN1Primitive) gives
// the primitive under its short name; invokeByCode is the SDK's hook, which answers nothing here.
package sdk.pendo.io.o3;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public abstract class t extends ASN1Object {

    /** toASN1Primitive */
    public abstract a0 b();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return b().primitive;
    }

    public Object invokeByCode(int code, Object... args) {
        return null;
    }
}
