package sdk.pendo.io.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Base64;

import org.junit.Test;

/**
 * The backend key's pin and parse: its hash is the SHA-256 of its encoding, and an RSA key's PEM is read
 * through the ASN.1 sequence to the RSA branch, whose algorithm name is a hidden string (undecoded, "").
 */
public class PublicKeyTest {

    @Test
    public void rsaKeyHashedAndMatched() throws Exception {
        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()),
                PublicKeyHashKtKt.hashEncodedKey(key));
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(key.getEncoded()) + "\n-----END PUBLIC KEY-----\n";
        try {
            PublicKeyParser.INSTANCE.parsePem(pem);
        } catch (Exception e) {
            // an unknown algorithm would be an IllegalArgumentException; the RSA branch asks for ""
            System.out.println("RSA branch reached: " + e.getMessage());
            assertEquals(NoSuchAlgorithmException.class, e.getClass());
            return;
        }
        throw new AssertionError("the hidden algorithm name was decoded");
    }
}
