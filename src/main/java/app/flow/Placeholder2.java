/*
 * Empty class with no fields or methods beyond those of Object.
 */
package app.flow;

public class Placeholder2 {}
