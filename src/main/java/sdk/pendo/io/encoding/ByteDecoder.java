package sdk.pendo.io.encoding;

import java.util.Base64;

/** Reads the bytes that a URL-safe Base64 text stands for (padding optional). */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }
}
