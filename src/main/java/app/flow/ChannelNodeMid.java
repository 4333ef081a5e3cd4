/*
 * Declares no members; it is an abstract layer directly over ChannelNodeRoot.
 */
package app.flow;

public abstract class ChannelNodeMid extends ChannelNodeRoot {
}
