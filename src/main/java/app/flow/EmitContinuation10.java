/*
 * Carries the resumption state of a suspended emit on the wrapped target: invokeSuspend stores the
 * outcome, flags label and calls emit again with this object as continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class EmitContinuation10 extends ContinuationBase2 {
   public int label;
   public Object spilledFirst;
   public Object result;
   public Object spilledSecond;
   public final EmitTarget collector;

   public EmitContinuation10(EmitTarget collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   private Object handle(int id, Object... args) {
      int caseId = id % (0x3a11b7a ^ DispatchKey.sharedValue());
      switch (caseId) {
         case 5:
            result = args[0];
            // Equals label | Integer.MIN_VALUE by De Morgan, since -1 - x is ~x: label 1 becomes
            // 0x80000001.
            label = -1 - (-1 - label & -1 - Integer.MIN_VALUE);
            return collector.emit(null, this);
         default:
            return super.dispatch(caseId, args);
      }
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      return handle(321899, outcome);
   }

   @Override
   public Object dispatch(int id, Object... args) {
      return handle(id, args);
   }
}
