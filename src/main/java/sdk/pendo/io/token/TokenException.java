package sdk.pendo.io.token;

/**
 * Thrown by JsonWebTokenValidator.validate for a token that is not a JSON web token; the callers that
 * read a server's signed response catch it by this name.
 */
public class TokenException extends IllegalArgumentException {

    public TokenException(String message) {
        super(message);
    }
}
