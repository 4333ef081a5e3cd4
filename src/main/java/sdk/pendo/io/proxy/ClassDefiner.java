package sdk.pendo.io.proxy;

/**
 * Defines the classes that {@link ProxyClassGenerator} writes, in a loader over the given parent.
 */
public class ClassDefiner extends ClassLoader {

    public ClassDefiner(ClassLoader parent) {
        super(parent);
    }

    public Class<?> define(String name, byte[] bytes) {
        return defineClass(name, bytes, 0, bytes.length);
    }
}
