/*
 * Declares an empty abstract class with no members of its own.
 */
package app.flow;

public abstract class AbstractNode3 {}
