package app.flow;

// Shifts values down by 128 and maps them back into the range [128, 2048)
public final class ModularIntOps extends CharCodec {
    @Override
    public boolean accepts(int value) {
        return value >= 128 && value < 2048;
    }

    @Override
    public int mapChar(int value) {
        return Utf16CodeUnitEncoder.floorMod(value, 1920) + 128;
    }

    @Override
    public int flags() {
        return 1;
    }

    @Override
    public int encodedLength(int value) {
        return value - 128;
    }
}
