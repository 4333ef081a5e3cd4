/*
 * Holds the state of a suspended collect call on a TransformingFlow3: the resumed value, a label
 * and three spilled slots. On resume it re-enters flow.collect with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

// Continuation for a suspending call to collect on the owning flow
public final class FlowCollectorContinuation extends ContinuationBase2 {
   public final TransformingFlow3 flow;
   public Object value;
   public int label;
   public Object spilledFirst;
   public Object spilledSecond;
   public Object spilledThird;

   private Object dispatchCollector(int selector, Object... args) {
      // The remainder, taken modulo a value from ConstantsA, picks the branch; other remainders go
      // to ContinuationBase2's dispatch.
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 5:
            this.value = args[0];
            // Sets label's sign bit while keeping its low bits, the Kotlin convention for flagging
            // a resumed call.
            this.label |= Integer.MIN_VALUE;
            // Re-enters collect with a null collector and this continuation, and returns whatever
            // collect returns, suspension marker included.
            return this.flow.collect(null, this);
         default:
            return super.dispatch(key, args);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return dispatchCollector(55641, result);
   }

   public FlowCollectorContinuation(TransformingFlow3 flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchCollector(selector, args);
   }
}
