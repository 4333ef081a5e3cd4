/*
 * Resolves JCA engines through the installed providers in their preference order. Each typed
 * getter passes its own code and the algorithm name to a private router. The router reduces the
 * code modulo a value mixed from the SeedState seed and calls the matching single-argument
 * getInstance. A remainder that matches no case yields null. Lookup failures are rethrown
 * unchanged and unchecked.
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

import app.flow.SeedState;

public class StandardCryptoFactory implements CryptoFactory {

    // Routes a numeric code to the factory lookup it selects.
    private Object dispatchStandard(int code, Object... args) {
        try {
            Object instance;
            // The remainder selects the engine type. args[0] must be a String, or the cast throws
            // ClassCastException, which is caught and rethrown.
            switch (code % (0x3A11B7A ^ SeedState.getSeed())) {
                case 277:
                    instance = KeyPairGenerator.getInstance((String) args[0]);
                    break;
                case 634:
                    instance = Mac.getInstance((String) args[0]);
                    break;
                case 738:
                    instance = CertificateFactory.getInstance((String) args[0]);
                    break;
                case 931:
                    // With no provider named, Cipher.getInstance can fail with
                    // NoSuchAlgorithmException or NoSuchPaddingException. Both are caught below.
                    instance = Cipher.getInstance((String) args[0]);
                    break;
                case 1036:
                    instance = AlgorithmParameters.getInstance((String) args[0]);
                    break;
                case 1112:
                    instance = Signature.getInstance((String) args[0]);
                    break;
                case 1168:
                    instance = KeyAgreement.getInstance((String) args[0]);
                    break;
                case 1841:
                    instance = MessageDigest.getInstance((String) args[0]);
                    break;
                case 1901:
                    instance = KeyFactory.getInstance((String) args[0]);
                    break;
                default:
                    // The default branch returns null without reading args, so a typed getter
                    // whose code lands here returns null.
                    return null;
            }
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public KeyPairGenerator getKeyPairGenerator(String algorithm) {
        // The cast succeeds only when the reduced code selects the KeyPairGenerator case.
        // Otherwise, a ClassCastException is thrown here, or null is returned.
        return (KeyPairGenerator) dispatchStandard(306275, algorithm);
    }

    @Override
    public Mac getMac(String algorithm) {
        return (Mac) dispatchStandard(107932, algorithm);
    }

    @Override
    public CertificateFactory getCertificateFactory(String algorithm) {
        return (CertificateFactory) dispatchStandard(76244, algorithm);
    }

    @Override
    public Cipher getCipher(String algorithm) {
        return (Cipher) dispatchStandard(116177, algorithm);
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String algorithm) {
        return (AlgorithmParameters) dispatchStandard(171918, algorithm);
    }

    @Override
    public Signature getSignature(String algorithm) {
        return (Signature) dispatchStandard(239552, algorithm);
    }

    @Override
    public KeyAgreement getKeyAgreement(String algorithm) {
        return (KeyAgreement) dispatchStandard(390620, algorithm);
    }

    @Override
    public MessageDigest getMessageDigest(String algorithm) {
        return (MessageDigest) dispatchStandard(85295, algorithm);
    }

    @Override
    public KeyFactory getKeyFactory(String algorithm) {
        return (KeyFactory) dispatchStandard(33693, algorithm);
    }

    @Override
    public Object invokeByCode(int code, Object... args) {
        // The raw code goes straight to the router, and only args[0] is read.
        return dispatchStandard(code, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable escapes unchecked. The return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
