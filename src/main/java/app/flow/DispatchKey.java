package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class DispatchKey {
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int sharedValue() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
