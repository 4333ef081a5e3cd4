package app.flow;

// Written from its subclass (SuspendBase), which declares no members: a base with none.
public abstract class CoreBase {
}
