package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class RandomSource3 {
    public static int nextInt() {
        return SeedState.getSeed();
    }
}
