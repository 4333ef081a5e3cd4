package sdk.pendo.io.handle;

/** What a security module hands out (security.SecurityModule.getHandle); no members are called on it. */
public interface Handle {
}
