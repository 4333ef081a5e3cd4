package sdk.pendo.io.bytes2;

/** Class names as the class-file format writes them. */
public final class TypeNames {
    private TypeNames() {
    }

    /** The internal form of a binary class name: dots become slashes. */
    public static String internalName(String className) {
        return className.replace('.', '/');
    }
}
