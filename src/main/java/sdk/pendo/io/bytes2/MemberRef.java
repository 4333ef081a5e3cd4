package sdk.pendo.io.bytes2;

/**
 * A field, method or interface-method reference of the constant pool: owner class, name and descriptor.
 */
public final class MemberRef {
    private final String owner;
    private final String name;
    private final String descriptor;

    public MemberRef(String owner, String name, String descriptor) {
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
