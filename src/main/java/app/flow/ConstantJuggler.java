package app.flow;

// String-hiding key source (message and field-name keys of AbstractCloser, JoinAllState and
// JobCancellationContinuation): gives the fixed seed (GUIDE.md).
public final class ConstantJuggler {
    public static int provide() {
        return SeedState.getSeed();
    }
}
