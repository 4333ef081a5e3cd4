package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class ConstantSource {
    public static int constant() {
        return SeedState.getSeed();
    }
    public static int constantValue() {
        return SeedState.getSeed();
    }
    public static int current() {
        return SeedState.getSeed();
    }
    public static int get() {
        return SeedState.getSeed();
    }
    public static int getConstant() {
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
    public static int nextValue() {
        return SeedState.getSeed();
    }
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int sourceValue() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
    public static int ρ() {
        return SeedState.getSeed();
    }
}
