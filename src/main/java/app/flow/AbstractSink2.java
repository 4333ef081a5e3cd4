/*
 * Provides a memberless abstract class for subclasses to extend.
 */
package app.flow;

public abstract class AbstractSink2 {}
