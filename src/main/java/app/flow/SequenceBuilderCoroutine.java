/*
 * A sequence-builder block that yields value first. Then, for each element of sequence, it yields
 * transform applied to the running accumulator and that element, giving a running fold. create
 * binds a fresh copy to a SequenceScope. invokeSuspend is a three-state machine: state 0 yields
 * the initial value, state 1 resumes after that yield and starts iterating, and state 2 resumes
 * inside the loop from the saved iterator and accumulator.
 */
package app.flow;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

// Sequence block that yields the initial value, then every result of folding transform over sequence
public final class SequenceBuilderCoroutine extends SequenceBase implements Function2<Object, Object, Object> {
   public final Object value;
   public final Sequence sequence;
   public final Function2 transform;
   /**
    * Kept between yields, so the loop resumes at the next element instead of restarting the
    * sequence.
    */
   public Object iterator;
   public Object scope;
   public int label;
   /**
    * The last value yielded in the loop; it becomes transform's first argument for the next
    * element.
    */
   public Object accumulator;

   private Object dispatchSequence(int selector, Object... args) {
      int key = selector % (0x3a11b7a ^ ConstantsA.getModulus());
      switch (key) {
         case 2: {
            // A new instance per start keeps each run's label, iterator and accumulator separate.
            SequenceBuilderCoroutine coroutine = new SequenceBuilderCoroutine(this.value, this.sequence, this.transform, (Continuation) args[1]);
            coroutine.scope = args[0];
            return coroutine;
         }
         case 5: {
            Object result = args[0];
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            SequenceScope currentScope;
            Object current;
            Iterator elements;
            switch (this.label) {
               case 0:
                  ResultKt.throwOnFailure(result);
                  currentScope = (SequenceScope) this.scope;
                  Object initial = this.value;
                  // The scope is stored before yielding so that cases 1 and 2 can recover it after
                  // suspension.
                  this.scope = currentScope;
                  this.label = 1;
                  if (currentScope.yield(initial, this) == suspended) {
                     return suspended;
                  }
                  // Reached only when yield did not suspend. It repeats case 1's setup, so both
                  // paths enter the loop with the initial value and a new iterator.
                  current = this.value;
                  elements = this.sequence.iterator();
                  break;
               case 1:
                  currentScope = (SequenceScope) this.scope;
                  ResultKt.throwOnFailure(result);
                  current = this.value;
                  elements = this.sequence.iterator();
                  break;
               case 2:
                  // Restores the iterator, accumulator and scope saved before the last in-loop
                  // yield, then rethrows a failed resume.
                  elements = (Iterator) this.iterator;
                  current = this.accumulator;
                  currentScope = (SequenceScope) this.scope;
                  ResultKt.throwOnFailure(result);
                  break;
               default: {
                  // Decodes the message for an unexpected resume state
                  int messageKey = CharSetA.getKey();
                  // The key comes from CharSetA. For each code point, offset XOR index is added to
                  // its decoded length, and the sum is mapped through its CharCodec.
                  short offset = (short) (~12328 & messageKey | ~messageKey & 0x3028);
                  int[] codes = new int["".length()];
                  CharReader reader = new CharReader("");
                  int index = 0;
                  while (reader.hasNext()) {
                     int codePoint = reader.nextCodePoint();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     int decoded = codec.encodedLength(codePoint);
                     codes[index] = codec.mapChar((offset ^ index) + decoded);
                     index++;
                  }
                  throw new IllegalStateException(new String(codes, 0, index));
               }
            }

            // Example: value 0, elements 1, 2, 3 and a transform that adds its arguments yield 0,
            // 1, 3, 6. An empty sequence yields only 0.
            while (elements.hasNext()) {
               Object element = elements.next();
               current = this.transform.invoke(current, element);
               // All loop state is saved before yield, so case 2 can rebuild the loop exactly
               // where it stopped.
               this.scope = currentScope;
               this.accumulator = current;
               this.iterator = elements;
               this.label = 2;
               if (currentScope.yield(current, this) == suspended) {
                  return suspended;
               }
            }

            // Returning Unit ends the sequence once the iterator is exhausted.
            return Unit.INSTANCE;
         }
         case 1953:
            // Builds a fresh instance bound to args[0] and starts it at once with Unit as the
            // initial result.
            return ((SequenceBuilderCoroutine) create((SequenceScope) args[0], (Continuation) args[1])).invokeSuspend(Unit.INSTANCE);
         default:
            return super.dispatch(key, args);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation) dispatchSequence(274208, value, completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      return dispatchSequence(57589, p1, p2);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return dispatchSequence(51667, result);
   }

   public SequenceBuilderCoroutine(Object value, Sequence sequence, Function2 transform, Continuation completion) {
      super(2, completion);
      this.value = value;
      this.sequence = sequence;
      this.transform = transform;
   }

   @Override
   public Object dispatch(int selector, Object... args) {
      return dispatchSequence(selector, args);
   }
}
