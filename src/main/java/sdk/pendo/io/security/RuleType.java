package sdk.pendo.io.security;

/** The kinds of access rule: PERMIT and WHITELIST allow only the listed names, BLOCK and BLACKLIST refuse them. */
public enum RuleType {
    PERMIT,
    WHITELIST,
    BLOCK,
    BLACKLIST
}
