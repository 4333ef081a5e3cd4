/*
 * Holds two mutable static defaults, a buffer size and a text value.
 */
package app.flow;

public class BufferDefaults {
  public static int BUFFER_SIZE = 8192;
  public static String EMPTY_TEXT = "";
}
