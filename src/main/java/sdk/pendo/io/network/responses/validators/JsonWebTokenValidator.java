package sdk.pendo.io.network.responses.validators;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import sdk.pendo.io.jwt.TokenException;

/**
 * Reads a JSON web token (header.payload.signature, base64url parts): validate gives the payload's JSON
 * and throws TokenException (an IllegalArgumentException) for a token not in that shape.
 */
public final class JsonWebTokenValidator {
    public static final JsonWebTokenValidator INSTANCE = new JsonWebTokenValidator();

    private volatile String environment;

    private JsonWebTokenValidator() {
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }

    public String validate(String token) {
        if (token == null) {
            throw new TokenException("no token");
        }
        String[] parts = token.trim().split("\\.", -1);
        if (parts.length != 3 || parts[1].isEmpty()) {
            throw new TokenException("a token has three parts");
        }
        String payload;
        try {
            payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new TokenException("a token's payload is base64url");
        }
        if (!payload.trim().startsWith("{")) {
            throw new TokenException("a token's payload is a JSON object");
        }
        return payload;
    }
}
