package app.flow;

// String-hiding decoder for the bytes of the key tables: no decoder is written, so it gives the byte's
// value as it is, undecoded (GUIDE.md).
public final class ByteDecoder {
    public static int decode(byte b) {
        return b;
    }
}
