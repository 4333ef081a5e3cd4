// Stands in for the Base64 codec under the name the SDK calls (sdk.pendo.io.encoding.Base64, see
// ../shared/sdk-shortnames.md): encodeToByteArray(text) gives the bytes of a token part in URL-safe Base64,
// handed on to java.util.Base64's URL decoder.
package sdk.pendo.io.encoding;

public final class Base64 {

    private Base64() {
    }

    /** the bytes that a URL-safe Base64 text (padding optional) stands for */
    public static byte[] encodeToByteArray(String text) {
        return java.util.Base64.getUrlDecoder().decode(text);
    }
}
