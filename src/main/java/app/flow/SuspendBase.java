/*
 * Adds no members; it only places itself under CoreBase in the hierarchy.
 */
package app.flow;

public abstract class SuspendBase extends CoreBase {}
