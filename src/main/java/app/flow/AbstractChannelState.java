/*
 * Declares an empty abstract class that only extends AbstractFlowBase.
 */
package app.flow;

public abstract class AbstractChannelState extends AbstractFlowBase {
}
