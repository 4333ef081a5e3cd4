/*
 * Keeps one public static int, starting at zero, that any code can change.
 */
package app.flow;

public class GlobalCounter {

    public static int value = 0;

}
