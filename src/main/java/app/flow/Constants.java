/*
 * Holds a mutable static double, initially 0.0, and a mutable static String.
 */
package app.flow;

public class Constants {
    public static double value = 0.0;
    public static String text = "";
}
