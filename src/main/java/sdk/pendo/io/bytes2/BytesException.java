/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package sdk.pendo.io.bytes2;

public class BytesException extends RuntimeException {

    public BytesException(String string) {
        super(string);
    }

}
