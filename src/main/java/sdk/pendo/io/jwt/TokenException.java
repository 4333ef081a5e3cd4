package sdk.pendo.io.jwt;

/**
 * What JsonWebTokenValidator.validate throws for a token it can't read (SendDataTask, ResponseHandler and the
 * session's send task catch it around validate). An IllegalArgumentException, as the validator's callers expect.
 */
public class TokenException extends IllegalArgumentException {

    public TokenException(String message) {
        super(message);
    }
}
