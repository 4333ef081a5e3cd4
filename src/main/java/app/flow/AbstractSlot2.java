/*
 * Abstract subtype of ChannelBase that declares no members of its own.
 */
package app.flow;

public abstract class AbstractSlot2 extends ChannelBase {
}
