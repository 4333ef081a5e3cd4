package app.flow;

// Written from its subclass (FlowOperatorBase), which declares no members: a base with none.
public abstract class AbstractNode {
}
