/*
 * A ChildJob whose childCancelled goes through a selector-driven dispatch. One branch refuses the
 * child's cancellation, and every other key falls back to ChildJob's own dispatch.
 */
package app.flow;

// Answers every child cancellation with false
public final class ChildCancellationHandler extends ChildJob {
   private Object dispatchChild(int selector, Object... args) {
      // The selector matters only through this remainder, taken modulo a value built from
      // ConstantsA.getModulus().
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 9:
            Throwable cause = (Throwable) args[0];
            return false;
         default:
            return super.dispatch(key, args);
      }
   }

   @Override
   public boolean childCancelled(Throwable cause) {
      // The result is unboxed to boolean, so the branch reached must return a Boolean. A null from
      // the fallback would throw here.
      return (Boolean) dispatchChild(7957, cause);
   }

   public ChildCancellationHandler(kotlinx.coroutines.Job parent) {
      super(parent);
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchChild(selector, args);
   }
}
