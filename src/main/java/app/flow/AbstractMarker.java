package app.flow;

// Written from its subclass (AbstractTask4), which declares no members: a base with none.
public abstract class AbstractMarker {
}
