/*
 * Adds no members; it only places itself under NetworkBase in the hierarchy.
 */
package app.flow;

public abstract class ConfigBase extends NetworkBase {}
