package app.flow;

// Written from its subclass (BaseSupport), which declares no members: a base with none.
public abstract class RootBase {
}
