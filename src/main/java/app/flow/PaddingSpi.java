package app.flow;

// Written from its implementation (PaddingReflector): a block padding that is checked, added and removed.
public interface PaddingSpi {
    int checkPadding(byte[] data);

    byte[] padReflect(byte[] data, int length, int blockSize) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException;

    byte[] unpadReflect(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
