package sdk.pendo.io.proxy;

/**
 * The superclass of the accessor classes that {@link ProxyClassGenerator} defines: the generated class
 * calls its constructor and adds the access methods.
 */
public abstract class AccessorBase {

    protected AccessorBase() {
    }
}
