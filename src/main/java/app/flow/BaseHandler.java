/*
 * Declares an abstract subtype of AbstractTransform with no fields or methods of its own.
 */
package app.flow;

public abstract class BaseHandler extends AbstractTransform {
}
