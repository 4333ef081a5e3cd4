package sdk.pendo.io.curves;

import java.math.BigInteger;

/** A modulus with its half, its generator and its size in bits. */
public final class FieldElement {
    public final BigInteger modulus;
    public final BigInteger half;
    public final BigInteger generator;
    public final int bitLength;

    public FieldElement(BigInteger modulus, BigInteger half, BigInteger generator, int bitLength) {
        this.modulus = modulus;
        this.half = half;
        this.generator = generator;
        this.bitLength = bitLength;
    }
}
