package app.flow;

// Written from its subclass (StaticUtils), which calls none of its members: a base with none.
public abstract class UtilsBase {
}
