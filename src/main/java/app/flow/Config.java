package app.flow;

// Written from its caller (ReflectWorkerThread, which keeps it as its source and hands it to
// Merger.processIds); ByteArrayIterator.clearEmptyText compares with the length of its label.
public class Config {
    public static String label = "";
}
