/*
 * Wraps a one-argument function and calls it with the Throwable it receives. Depending on the
 * branch the selector reaches, the result is null or Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Forwards a throwable to the wrapped handler function
public final class ThrowableHandler extends TaskBase {
   public final Function1 handler;

   private Object dispatchHandler(int selector, Object... args) {
      Unit unit = null;
      // The remainder, taken modulo a value from ConstantsA, picks the branch; unknown remainders
      // go to TaskBase's dispatch.
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 14:
            Throwable cause = (Throwable) args[0];
            this.handler.invoke(cause);
            break;
         case 1952:
            // Re-dispatches with another fixed selector and then returns Unit. Which branch that
            // selector reaches depends on the same remainder.
            dispatch(27832, (Throwable) args[0]);
            unit = Unit.INSTANCE;
            break;
         default:
            return super.dispatch(key, args);
      }

      // Null after the branch that calls the handler directly, Unit after the re-dispatch branch.
      return unit;
   }

   @Override
   public Object invoke(Object cause) {
      return dispatchHandler(133094, cause);
   }

   public ThrowableHandler(Function1 handler) {
      this.handler = handler;
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchHandler(selector, args);
   }
}
