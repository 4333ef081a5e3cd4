package sdk.pendo.io.curves;

import java.math.BigInteger;

/** An RSA public key: its modulus and public exponent. */
public final class RsaKey {
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKey(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
