/*
 * Contract for a named security component that reports validity, exposes its Handle and takes
 * coded dispatch calls.
 */
package sdk.pendo.io.security;

import sdk.pendo.io.validation.ValidationException;
import sdk.pendo.io.handle.Handle;

public interface SecurityModule {

    String getName();

    boolean isValid() throws ValidationException;

    Handle getHandle();
    Object dispatch(int kid, Object... a) throws ValidationException;


}
