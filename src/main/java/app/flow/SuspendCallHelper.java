/*
 * Static helper that runs a suspending emit-then-abort step as a small state machine kept in an
 * EmitSuspendContinuation, returning the suspension marker when the emit suspends.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class SuspendCallHelper {
   // Case 1 emits a value, then aborts the flow with the collector that received it.
   public static Object dispatchStatic(int id, Object... args) {
      switch (id % (0x3a11b7a ^ DispatchKey.sharedValue())) {
         case 1:
            {
               FlowCollector collector = (FlowCollector) args[0];
               Object value = args[1];
               Continuation continuation = (Continuation) args[2];
               EmitSuspendContinuation state;
               resume: {
                  // A continuation of that type with its sign bit set is a resumption of this
                  // call: the bit is cleared, 0x80000001 back to 1, and that object is reused;
                  // anything else is wrapped in a new one.
                  if (continuation instanceof EmitSuspendContinuation) {
                     state = (EmitSuspendContinuation) continuation;
                     int label = state.label;
                     if (-1 - (-1 - label | -1 - Integer.MIN_VALUE) != 0) {
                        state.label = label - Integer.MIN_VALUE;
                        break resume;
                     }
                  }
                  state = new EmitSuspendContinuation(continuation);
               }
               Object result = state.result;
               Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               int label = state.label;
               // Label 1 restores the collector saved before suspending; labels other than 0 and 1
               // are invalid.
               if (label != 0) {
                  if (label != 1) {
                     int key;
                     throw new IllegalStateException(ConstantsC.decodeString("",
                           (short) (~3862 & (key = KeySourceC.sharedValue()) | ~key & 0xf16),
                           (short) (KeySourceC.sharedValue() ^ 0xc7c)));
                  }
                  collector = (FlowCollector) state.savedCollector;
                  ResultKt.throwOnFailure(result);
               } else {
                  ResultKt.throwOnFailure(result);
                  // The collector is saved and label set to 1 before emit, so a resumed call can
                  // find it again.
                  state.savedCollector = collector;
                  state.label = 1;
                  if (collector.emit(value, state) == suspended) {
                     return suspended;
                  }
               }
               // A direct emit and a resumed one both end here, so this case never returns
               // normally once emit completes.
               throw new FlowAbortException(collector);
            }
         default:
            // Ids that reduce to any other case return null.
            return null;
      }
   }
}
