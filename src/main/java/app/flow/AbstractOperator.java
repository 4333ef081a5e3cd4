/*
 * Declares an abstract subtype of BaseJob that adds no members of its own.
 */
package app.flow;

public abstract class AbstractOperator extends BaseJob {
}
