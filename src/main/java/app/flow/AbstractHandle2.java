/*
 * Abstract subtype of AbstractHandleBase that declares no members of its own.
 */
package app.flow;

public abstract class AbstractHandle2 extends AbstractHandleBase {
}
