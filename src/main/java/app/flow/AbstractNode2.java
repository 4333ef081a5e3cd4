package app.flow;

// Written from its subclass (CollectionHelper), which adds to it only its own members.
public abstract class AbstractNode2 {}
