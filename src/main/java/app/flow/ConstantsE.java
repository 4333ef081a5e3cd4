package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class ConstantsE {
    public static int getIdentifier() {
        return SeedState.getSeed();
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getSeedValue() {
        return SeedState.getSeed();
    }
    public static int initAndGetInt() {
        return SeedState.getSeed();
    }
    public static int key() {
        return SeedState.getSeed();
    }
    public static int nextInt() {
        return SeedState.getSeed();
    }
    public static int nextValue() {
        return SeedState.getSeed();
    }
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
