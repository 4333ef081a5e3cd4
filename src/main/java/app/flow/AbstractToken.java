/*
 * Abstract class with no fields, methods or supertype of its own.
 */
package app.flow;

public abstract class AbstractToken {
}
