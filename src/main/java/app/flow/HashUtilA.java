package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class HashUtilA {
    public static int value() {
        return SeedState.getSeed();
    }
}
