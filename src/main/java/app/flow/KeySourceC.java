package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class KeySourceC {
    public static int getConstant() {
        return SeedState.getSeed();
    }
    public static int getKey() {
        return SeedState.getSeed();
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getSize() {
        return SeedState.getSeed();
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static int key() {
        return SeedState.getSeed();
    }
    public static int longValue() {
        return SeedState.getSeed();
    }
    public static int nextInt() {
        return SeedState.getSeed();
    }
    public static int nextKey() {
        return SeedState.getSeed();
    }
    public static int nextLongKey() {
        return SeedState.getSeed();
    }
    public static int sharedValue() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
    public static int ρ() {
        return SeedState.getSeed();
    }
}
