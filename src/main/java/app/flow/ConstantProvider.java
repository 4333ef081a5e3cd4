package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class ConstantProvider {
    public static int current() {
        return SeedState.getSeed();
    }
    public static int get() {
        return SeedState.getSeed();
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static int next() {
        return SeedState.getSeed();
    }
    public static int nextLong() {
        return SeedState.getSeed();
    }
    public static int provide() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
