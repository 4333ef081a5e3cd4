/*
 * A CancellationException that carries the FlowCollector it was created with. Its message is
 * decoded again for every construction. fillInStackTrace is routed through dispatchAbort, which
 * captures a real stack trace only when kotlinx.coroutines debug mode is on and otherwise stores
 * an empty one.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.flow.FlowCollector;

// Cancellation exception that keeps the collector it belongs to
public final class FlowAbortException extends CancellationException {
   /**
    * Being transient, it is left out when the exception is serialized with Java serialization.
    */
   public final transient FlowCollector collector;

   /**
    * Rebuilds the message from an encoded string using two values from KeySourceC. Each code point
    * is mapped through its own CharCodec after adding index times step XOR offset. The same
    * character at different positions can therefore decode differently.
    */
   private static String decodeMessage() {
      int firstKey = KeySourceC.getSize();
      short offset = (short) (~20371 & firstKey | ~firstKey & 0x4f93);
      short step = (short) (KeySourceC.getSize() ^ 0xdbc);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
         int codePoint = reader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codes[index] = codec.mapChar((index * step ^ offset) + codec.encodedLength(codePoint));
         index++;
      }
      return new String(codes, 0, index);
   }

   public FlowAbortException(FlowCollector collector) {
      // The message is computed inside the super call because the superclass constructor must run
      // before the collector is stored.
      super(decodeMessage());
      this.collector = collector;
   }

   private Object dispatchAbort(int selector, Object... args) {
      switch (selector % (0x3a11b7a ^ ConstantsA.getModulus())) {
         case 2: {
            Throwable trace = this;
            // Stack traces are only recorded in debug mode
            if (DebugKt.getDEBUG()) {
               trace = super.fillInStackTrace();
            } else {
               // An empty trace keeps no frames at all, so outside debug mode the exception never
               // carries stack frames.
               setStackTrace(new StackTraceElement[0]);
            }
            return trace;
         }
         default:
            return null;
      }
   }

   @Override
   public Throwable fillInStackTrace() {
      // If this fixed selector's remainder is not 2, dispatchAbort returns null, and this method
      // returns null instead of the exception.
      return (Throwable) dispatchAbort(63586);
   }

   public Object dispatchCall(int selector, Object... args) {
      return dispatchAbort(selector, args);
   }
}
