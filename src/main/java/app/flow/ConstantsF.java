package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class ConstantsF {
    public static int INIT_AND_GET_INT() {
        return SeedState.getSeed();
    }
    public static int getConstant() {
        return SeedState.getSeed();
    }
    public static int getKey() {
        return SeedState.getSeed();
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static int initAndGetInt() {
        return SeedState.getSeed();
    }
    public static int nextInt() {
        return SeedState.getSeed();
    }
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
