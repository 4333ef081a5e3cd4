/*
 * Declares no members and only adds an abstract level over ChannelNodeMid.
 */
package app.flow;

public abstract class ChannelNodeBase extends ChannelNodeMid {
}
