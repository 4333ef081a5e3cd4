/*
 * An empty public class with no fields, methods or constructors declared.
 */
package sdk.pendo.io.cache;

public class Marker {

}
