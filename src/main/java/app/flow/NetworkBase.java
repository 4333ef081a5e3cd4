package app.flow;

// Written from its subclass (ConfigBase), which declares no members: a base with none.
public abstract class NetworkBase {
}
