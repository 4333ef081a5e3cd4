/*
 * Holds one mutable static double, starting at 0.0, with no synchronization around it.
 */
package app.flow;

public class ScaleHolder {
   public static double scale = 0.0;
}
