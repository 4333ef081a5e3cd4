package app.flow;

// Written from its subclass (AbstractHandle2), which declares no members: a base with none.
public abstract class AbstractHandleBase {
}
