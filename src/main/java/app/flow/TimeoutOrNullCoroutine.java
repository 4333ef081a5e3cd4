/*
 * Continuation for a suspended withTimeoutOrNull call. It keeps a deadline, value, result and
 * scope as saved state. On resume it re-enters withTimeoutOrNull with itself as continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.TimeoutKt;

// Continuation for a suspending call to withTimeoutOrNull
public final class TimeoutOrNullCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public long deadline;
   public Object value;
   public int label;
   public Object result;
   public Object scope;

   private Object dispatchTimeout(int selector, Object... args) {
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 5:
            this.value = args[0];
            // Sets label's sign bit while keeping its low bits, the Kotlin convention for flagging
            // a resumed call.
            this.label |= 0x80000000;
            // Calls withTimeoutOrNull with 0L, a null block and this continuation, and returns its
            // result directly.
            return TimeoutKt.withTimeoutOrNull(0L, null, this);
         default:
            // Unknown remainders return null and do not fall back to a superclass.
            return null;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return dispatchTimeout(214601, result);
   }

   public Object dispatch(int selector, Object... args) {
      return dispatchTimeout(selector, args);
   }

   public TimeoutOrNullCoroutine(Continuation completion) {
      super(completion);
   }
}
