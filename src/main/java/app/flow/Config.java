package app.flow;

// Written from its caller (ReflectWorkerThread, which keeps it as its source and hands it to
// Merger.processIds): a source with no members called.
public class Config {
}
