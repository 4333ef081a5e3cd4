package app.flow;

// Written from its subclass (AbstractStringHelper): the base of the string helpers' class chain; it
// adds no members of its own.
public abstract class StringHelperBase {
}
