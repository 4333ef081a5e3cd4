/*
 * Declares lookups for JCA engines chosen by algorithm name: key pair generators, MACs,
 * certificate factories, ciphers, parameters, signatures, key agreements, digests and key
 * factories. It also declares a generic code-routed entry point.
 */
package sdk.pendo.io.crypto;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public interface CryptoFactory {
    KeyPairGenerator getKeyPairGenerator(String algorithm);

    Mac getMac(String algorithm);

    CertificateFactory getCertificateFactory(String algorithm);

    Cipher getCipher(String algorithm);

    AlgorithmParameters getAlgorithmParameters(String algorithm);

    Signature getSignature(String algorithm);

    KeyAgreement getKeyAgreement(String algorithm);

    MessageDigest getMessageDigest(String algorithm);

    KeyFactory getKeyFactory(String algorithm);

    /**
     * Both shown implementations route here with the raw code and read the algorithm name from the
     * first argument.
     */
    Object invokeByCode(int code, Object... args);
}
