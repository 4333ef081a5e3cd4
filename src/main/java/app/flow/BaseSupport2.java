/*
 * Adds no members of its own; subclasses reach IntermediateBase through it.
 */
package app.flow;

public abstract class BaseSupport2 extends IntermediateBase {
}
