package app.flow;

// Written from its subclass (AbstractTask2), which declares no members: a base with none.
public abstract class AbstractTaskBase {
}
