/*
 * Final class with no fields or methods of its own.
 */
package app.flow;

public final class Marker {
}
