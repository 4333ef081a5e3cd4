/*
 * Carries the resumption state of a suspended collect on the wrapped flow: invokeSuspend stores
 * the outcome, flags label and calls collect again with this object as its continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class CollectContinuation7 extends ContinuationBase2 {
   public int label;
   public Object spilledFirst;
   public Object result;
   public Object spilledSecond;
   public final kotlinx.coroutines.flow.Flow flow;

   public CollectContinuation7(kotlinx.coroutines.flow.Flow flow, Continuation continuation) {
      super(continuation);
      this.flow = flow;
   }

   private Object handle(int id, Object... args) {
      int caseId = id % (0x3a11b7a ^ DispatchKey.sharedValue());
      switch (caseId) {
         case 5:
            {
               result = args[0];
               int label = this.label;
               // Sets the sign bit of label: 1 becomes 0x80000001, and a label that already has
               // the bit keeps its value.
               this.label = label + Integer.MIN_VALUE - (label & 0x80000000);
               return flow.collect(null, this);
            }
         default:
            return super.dispatch(caseId, args);
      }
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      return handle(393431, outcome);
   }

   @Override
   public Object dispatch(int id, Object... args) {
      return handle(id, args);
   }
}
