package sdk.pendo.io.events3;

/** A rule: registered under its args and request; a root entry also names the root args it starts from. */
public interface Payload {
    Args getArgs();

    Request getRequest();

    boolean isRootEntry();

    Args getRootArgs();
}
