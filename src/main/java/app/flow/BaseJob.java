package app.flow;

// Written from its subclass (AbstractOperator), which declares no members: a base with none.
public abstract class BaseJob {
}
