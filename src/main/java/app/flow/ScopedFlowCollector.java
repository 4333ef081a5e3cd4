/*
 * A two-argument suspend lambda that, when run, calls a three-argument block with its coroutine
 * scope, a fixed FlowCollector and itself as continuation. create copies block and collector into
 * a fresh instance bound to the given scope. invokeSuspend then runs a two-state machine: state 0
 * calls the block, and state 1 handles resumption after the block suspended. Every public entry
 * point passes a fixed selector into dispatchScoped, and the selector's remainder picks the
 * branch.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

// Suspend lambda that runs block with its coroutine scope and the collector
public final class ScopedFlowCollector extends SequenceBase implements Function2<Object, Object, Object> {
   public final Function3 block;
   /**
    * Set only by create on the new instance, never by the constructor, so it is null on an
    * instance that create did not produce.
    */
   public Object scope;
   public final FlowCollector collector;
   /**
    * 0 before the block is called and 1 after it; any other value ends in an
    * IllegalStateException.
    */
   public int label;

   private Object dispatchScoped(int selector, Object... args) {
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 2: {
            // Each start gets its own instance, so one run's label and scope are never shared with
            // another.
            ScopedFlowCollector coroutine = new ScopedFlowCollector(this.block, this.collector, (Continuation) args[1]);
            coroutine.scope = args[0];
            return coroutine;
         }
         case 5: {
            Object result = args[0];
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
               case 0:
                  // A failure passed in on first entry is rethrown, so the block is never called
                  // after a failed start.
                  ResultKt.throwOnFailure(result);
                  CoroutineScope currentScope = (CoroutineScope) this.scope;
                  Function3 currentBlock = this.block;
                  FlowCollector currentCollector = this.collector;
                  // label is set before the call so that, if the block suspends, the resumption
                  // lands in case 1.
                  this.label = 1;
                  if (currentBlock.invoke(currentScope, currentCollector, this) == suspended) {
                     return suspended;
                  }
                  break;
               case 1:
                  // On resume, a failed result from the block is rethrown and a successful value
                  // is discarded.
                  ResultKt.throwOnFailure(result);
                  break;
               default: {
                  // Decodes the message for an unexpected resume state
                  int messageKey = CharSetA.getKey();
                  // Both keys come from CharSetA. For each code point, offset XOR index times step
                  // is subtracted from its decoded length, and the result is mapped through its
                  // CharCodec.
                  short offset = (short) ((messageKey | 0x5375) & (~messageKey | ~21365));
                  short step = (short) (CharSetA.getKey() ^ 0x5e13);
                  int[] codes = new int["".length()];
                  CharReader reader = new CharReader("");
                  int index = 0;
                  while (reader.hasNext()) {
                     int codePoint = reader.nextCodePoint();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     int decoded = codec.encodedLength(codePoint);
                     codes[index] = codec.mapChar(decoded - (offset ^ (index * step)));
                     index++;
                  }
                  throw new IllegalStateException(new String(codes, 0, index));
               }
            }

            // Whatever the block produced, the lambda completes with Unit.
            return Unit.INSTANCE;
         }
         case 1953:
            // Builds a fresh instance bound to args[0] and starts it at once with Unit as the
            // initial result.
            return ((ScopedFlowCollector) create((CoroutineScope) args[0], (Continuation) args[1])).invokeSuspend(Unit.INSTANCE);
         default:
            return super.dispatch(key, args);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation) dispatchScoped(131144, value, completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      return dispatchScoped(391405, p1, p2);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return dispatchScoped(103329, result);
   }

   public ScopedFlowCollector(Function3 block, FlowCollector collector, Continuation completion) {
      // Arity 2 matches the two parameters of Function2.
      super(2, completion);
      this.block = block;
      this.collector = collector;
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchScoped(selector, args);
   }
}
