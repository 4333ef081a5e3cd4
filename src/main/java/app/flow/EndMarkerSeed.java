package app.flow;

// End marker source: gives the value that, xor'ed with its caller's constant (MapValueCollection.findInFile), makes the end-of-file value -1.
public final class EndMarkerSeed {
    public static int marker() {
        return 0xb87824d4;
    }
}
