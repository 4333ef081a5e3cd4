/*
 * Declares an empty abstract class that only extends AbstractTaskBase.
 */
package app.flow;

public abstract class AbstractTask2 extends AbstractTaskBase {
}
