package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class ConstantProvider485 {
    public static int constantValue() {
        return SeedState.getSeed();
    }
    public static int get() {
        return SeedState.getSeed();
    }
    public static int getConstant() {
        return SeedState.getSeed();
    }
    public static int getKey() {
        return SeedState.getSeed();
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static int initAndGetInt() {
        return SeedState.getSeed();
    }
    public static int key() {
        return SeedState.getSeed();
    }
    public static int next() {
        return SeedState.getSeed();
    }
    public static int nextInt() {
        return SeedState.getSeed();
    }
    public static int nextKey() {
        return SeedState.getSeed();
    }
    public static int nextValue() {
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
