package app.flow;

/**
 * Declares a concrete class with no members that can serve as a plain base type.
 */
public class EmptyBase {}
