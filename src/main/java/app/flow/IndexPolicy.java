package app.flow;

// Maps values into the range [0, 128)
public final class IndexPolicy extends CharCodec {
    @Override
    public boolean accepts(int value) {
        return value >= 0 && value < 128;
    }

    @Override
    public int mapChar(int value) {
        return Utf16CodeUnitEncoder.floorMod(value, 128);
    }

    @Override
    public int flags() {
        return 0;
    }

    @Override
    public int encodedLength(int value) {
        return value;
    }
}
