package app.flow;

// String-hiding key source (message keys of SequenceBuilderCoroutine and ScopedFlowCollector): gives the
// fixed seed, as KeyState does (GUIDE.md).
public final class CharSetA {
    public static int getKey() {
        return SeedState.getSeed();
    }
}
