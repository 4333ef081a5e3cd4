/*
 * Empty abstract step that adds nothing between its subclasses and AbstractFlowBase.
 */
package app.flow;

public abstract class IntermediateBase extends AbstractFlowBase {
}
