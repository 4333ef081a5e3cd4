package app.flow;

// Written from its subclass (ChannelNodeMid), which declares no members: a base with none.
public abstract class ChannelNodeRoot {
}
