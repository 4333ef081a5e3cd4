/*
 * Abstract subclass of AbstractStringHelper that adds no members of its own.
 */
package app.flow;

public abstract class AbstractFlowBase2 extends AbstractStringHelper {

}
