package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class KeyProvider {
    public static int getLongKey() {
        return SeedState.getSeed();
    }
    public static int key() {
        return SeedState.getSeed();
    }
    public static int next() {
        return SeedState.getSeed();
    }
    public static int provide() {
        return SeedState.getSeed();
    }
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
