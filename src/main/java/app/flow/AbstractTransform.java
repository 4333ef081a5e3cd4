package app.flow;

// Written from its subclass (BaseHandler), which declares no members: a base with none.
public abstract class AbstractTransform {
}
