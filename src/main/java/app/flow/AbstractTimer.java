/*
 * Abstract base type that declares no fields or methods.
 */
package app.flow;

public abstract class AbstractTimer {
}
