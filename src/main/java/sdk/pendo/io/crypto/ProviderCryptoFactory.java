/*
 * Resolves JCA engines from one fixed Provider. Each typed getter passes its own code and the
 * algorithm name to a private router. The router reduces the code modulo a value mixed from the
 * SeedState seed and calls the matching getInstance overload that takes a Provider. A remainder
 * that matches no case yields null. Lookup failures are rethrown unchanged and unchecked.
 */
package sdk.pendo.io.crypto;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

import app.flow.SeedState;

public class ProviderCryptoFactory implements CryptoFactory {

    /**
     * This provider is passed to every getInstance call, so a lookup consults only this provider.
     * A null provider makes getInstance throw IllegalArgumentException, which is rethrown.
     */
    public final Provider provider;

    public ProviderCryptoFactory(Provider provider) {
        this.provider = provider;
    }

    // Routes a numeric code to the factory lookup it selects.
    private Object dispatchProvider(int code, Object... args) {
        try {
            Object instance;
            // The remainder selects the engine type. args[0] must be a String, or the cast throws
            // ClassCastException, which is caught and rethrown like any other failure.
            switch (code % (0x3A11B7A ^ SeedState.getSeed())) {
                case 277:
                    instance = KeyPairGenerator.getInstance((String) args[0], provider);
                    break;
                case 634:
                    instance = Mac.getInstance((String) args[0], provider);
                    break;
                case 738:
                    instance = CertificateFactory.getInstance((String) args[0], provider);
                    break;
                case 931:
                    instance = Cipher.getInstance((String) args[0], provider);
                    break;
                case 1036:
                    instance = AlgorithmParameters.getInstance((String) args[0], provider);
                    break;
                case 1112:
                    instance = Signature.getInstance((String) args[0], provider);
                    break;
                case 1168:
                    instance = KeyAgreement.getInstance((String) args[0], provider);
                    break;
                case 1841:
                    instance = MessageDigest.getInstance((String) args[0], provider);
                    break;
                case 1901:
                    instance = KeyFactory.getInstance((String) args[0], provider);
                    break;
                default:
                    // The default branch returns null without reading args, so a typed getter
                    // whose code lands here returns null instead of throwing.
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
        return (KeyPairGenerator) dispatchProvider(306275, algorithm);
    }

    @Override
    public Mac getMac(String algorithm) {
        return (Mac) dispatchProvider(135750, algorithm);
    }

    @Override
    public CertificateFactory getCertificateFactory(String algorithm) {
        return (CertificateFactory) dispatchProvider(350450, algorithm);
    }

    @Override
    public Cipher getCipher(String algorithm) {
        return (Cipher) dispatchProvider(271163, algorithm);
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String algorithm) {
        return (AlgorithmParameters) dispatchProvider(291138, algorithm);
    }

    @Override
    public Signature getSignature(String algorithm) {
        return (Signature) dispatchProvider(32904, algorithm);
    }

    @Override
    public KeyAgreement getKeyAgreement(String algorithm) {
        return (KeyAgreement) dispatchProvider(374724, algorithm);
    }

    @Override
    public MessageDigest getMessageDigest(String algorithm) {
        return (MessageDigest) dispatchProvider(391293, algorithm);
    }

    @Override
    public KeyFactory getKeyFactory(String algorithm) {
        return (KeyFactory) dispatchProvider(383405, algorithm);
    }

    @Override
    public Object invokeByCode(int code, Object... args) {
        // The raw code goes straight to the router, and only args[0] is read.
        return dispatchProvider(code, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw.
        // The cast is erased, so the original throwable propagates unchanged. The return type lets
        // callers write throw sneakyThrow(...), which marks the catch branch as terminating.
        throw (T) thrown;
    }
}
