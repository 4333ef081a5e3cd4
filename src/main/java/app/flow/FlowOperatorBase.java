/*
 * Abstract subtype of AbstractNode that adds no members of its own.
 */
package app.flow;

public abstract class FlowOperatorBase extends AbstractNode {
}
