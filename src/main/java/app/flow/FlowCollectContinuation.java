/*
 * Holds the state of a suspended collect call on a FlowSource: the resumed value, a label and two
 * spilled slots. On resume it re-enters source.collect with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

// Continuation for a suspending call to collect on the owning flow source
public final class FlowCollectContinuation extends ContinuationBase2 {
   public Object current;
   public final FlowSource source;
   public int label;
   public Object spilledFirst;
   public Object spilledSecond;

   private Object dispatchCollect(int selector, Object... args) {
      // The remainder, taken modulo a value from ConstantsA, picks the branch; other remainders go
      // to ContinuationBase2's dispatch.
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 5:
            this.current = args[0];
            // Sets the sign bit of label while keeping its low bits. This follows the Kotlin
            // coroutine convention of flagging a resumed call.
            this.label |= Integer.MIN_VALUE;
            // Calls collect with a null collector and this continuation, and passes its return
            // value back unchanged, which may be the suspension marker.
            return this.source.collect(null, this);
         default:
            return super.dispatch(key, args);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return dispatchCollect(139095, result);
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchCollect(selector, args);
   }

   public FlowCollectContinuation(FlowSource source, Continuation completion) {
      super(completion);
      this.source = source;
   }
}
