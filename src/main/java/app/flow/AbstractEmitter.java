/*
 * Declares an empty abstract base type in this package with no members.
 */
package app.flow;

public abstract class AbstractEmitter {}
