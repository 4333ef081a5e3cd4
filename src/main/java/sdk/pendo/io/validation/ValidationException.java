package sdk.pendo.io.validation;

/** A consistency check failed; unchecked, as the constructors that throw it declare nothing. */
public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
