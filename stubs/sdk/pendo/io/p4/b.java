// Stands in for a MessageDigest with a no-arg constructor under the short name the SDK calls
// (sdk.pendo.io.p4.b, see ../shared/sdk-shortnames.md): BouncyCastle's SHA-256 digest (a guess; the call site
// only shows `b().digest(bytes)`).
package sdk.pendo.io.p4;

import org.bouncycastle.jcajce.provider.digest.SHA256;

public final class b extends SHA256.Digest {
}
