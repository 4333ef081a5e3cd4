package app.flow;

// Key source (the masked sleep time of SleepLoopThread): gives the fixed seed (GUIDE.md).
public final class TimingConstants {
    public static long nextLong() {
        return SeedState.getSeed();
    }
}
