package app.flow;

// Written from its subclass (AbstractChannelState and IntermediateBase), which declares no members: a base with none.
public abstract class AbstractFlowBase {
}
