/*
 * Adds no members; it only places itself under RootBase in the hierarchy.
 */
package app.flow;

public abstract class BaseSupport extends RootBase {}
