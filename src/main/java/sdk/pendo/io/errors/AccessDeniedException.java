package sdk.pendo.io.errors;

/** A name that an access rule refuses (security.AccessRule.enforce). */
public class AccessDeniedException extends Exception {
    public AccessDeniedException(String message) {
        super(message);
    }
}
