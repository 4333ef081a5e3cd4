/*
 * Suspend lambda that combines an array of flows for a receiving collector using a four-argument
 * transform. The invocation case builds a fresh copy through create, which records the receiver as
 * collector, and runs invokeSuspend on that copy with Unit. invokeSuspend is a two-state machine:
 * label 0 starts the combine through CombineSupport, and label 1 finishes after a resumption.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombineFlowsFunction extends SuspendLambdaBase implements Function2 {
   public int label;
   public Object collector;
   public final Flow[] flows;
   public final Function4 transform;

   public CombineFlowsFunction(Flow[] flows, Continuation continuation, Function4 transform) {
      super(2, continuation);
      this.flows = flows;
      this.transform = transform;
   }

   private Object handle(int id, Object... args) {
      int caseId = id % (0x3a11b7a ^ DispatchKey.sharedValue());
      Object result;
      switch (caseId) {
         case 2:
            {
               // Each call gets a new instance sharing the flows and transform, so the label and
               // collector of one run stay separate from another's.
               Object receiver = args[0];
               Continuation continuation = (Continuation) args[1];
               Flow[] flows = this.flows;
               Function4 transform = this.transform;
               CombineFlowsFunction function = new CombineFlowsFunction(flows, continuation, transform);
               result = function;
               function.collector = receiver;
               break;
            }
         case 5:
            {
               Object outcome = args[0];
               result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
               int label = this.label;
               // Label 0 is the first run and 1 a resumption after suspension; any other value is
               // an invalid state and raises IllegalStateException.
               if (label != 0) {
                  if (label != 1) {
                     short shift = (short) (RandomSource2.sharedValue() ^ 0xffff83dc);
                     int key = RandomSource2.sharedValue();
                     short offset = (short) (~-9056 & key | ~key & ~0x235f);
                     // The message is built from a literal: each code point is moved by shift plus
                     // its position, less offset, through CharCodec.
                     int[] codePoints = new int[""
                           .length()];
                     CharReader reader = new CharReader("");
                     int index = 0;
                     while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec mapper = CharCodec.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        int sum = shift;
                        int carry = index;
                        // The XOR and shifted AND loop adds carry to sum without +: shift 3 and
                        // index 2 give 1 with carry 4, then 5 with carry 0, so sum ends at 5.
                        while (carry != 0) {
                           int partial = sum ^ carry;
                           carry = (sum & carry) << 1;
                           sum = partial;
                        }
                        codePoints[index] = mapper.fromValue(sum + value - offset);
                        int step = 1;
                        // Same addition loop with step 1, so index advances by one per character
                        // and ends as the message length.
                        while (step != 0) {
                           int next = index ^ step;
                           step = (index & step) << 1;
                           index = next;
                        }
                     }
                     String message = new String(codePoints, 0, index);
                     throw new IllegalStateException(message);
                  }
                  // On resumption only a failed outcome is rethrown; a successful one falls
                  // through to Unit.
                  ResultKt.throwOnFailure(outcome);
               } else {
                  ResultKt.throwOnFailure(outcome);
                  FlowCollector collector = (FlowCollector) this.collector;
                  Flow[] flows = this.flows;
                  NullArrayFactory arrayFactory = NullArrayFactory.instance;
                  Function4 transform = this.transform;
                  CombineTransform combineTransform = new CombineTransform(null, transform);
                  // Label must be 1 before the call, so a resumption after suspension takes the
                  // label-1 path instead of starting a second combine.
                  this.label = 1;
                  // A suspension marker from the call is returned as is; any other return means
                  // the combine finished at once and the result is Unit.
                  if (CombineSupport.dispatchStatic(3978, collector, flows, arrayFactory, combineTransform, this) == result) {
                     break;
                  }
               }
               result = Unit.INSTANCE;
               break;
            }
         case 1953:
            {
               Object receiver = args[0];
               Object continuation = args[1];
               // Invocation never reuses this object: it creates a fresh instance for the receiver
               // and starts it with Unit as outcome.
               result = ((CombineFlowsFunction) create((FlowCollector) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
               break;
            }
         default:
            return super.dispatch(caseId, args);
      }
      return result;
   }

   @Override
   public final Continuation create(Object receiver, Continuation continuation) {
      return (Continuation) handle(218572, receiver, continuation);
   }

   @Override
   public Object invoke(Object receiver, Object continuation) {
      return handle(21823, receiver, continuation);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      return handle(59615, outcome);
   }

   @Override
   public Object dispatch(int id, Object... args) {
      return handle(id, args);
   }
}
