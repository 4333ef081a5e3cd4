package sdk.pendo.io.events3;

/** What is asked for within a context: the second key of the rule index. */
public interface Request {
}
