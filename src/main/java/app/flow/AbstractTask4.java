/*
 * Abstract subtype of AbstractMarker that declares no members of its own.
 */
package app.flow;

public abstract class AbstractTask4 extends AbstractMarker {
}
