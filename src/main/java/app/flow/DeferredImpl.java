/*
 * Deferred coroutine result whose dispatch serves three cases itself, registering a select clause,
 * reading the completed value and awaiting, each through an inherited internal method, and passes
 * every other case to DeferredBase.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

public class DeferredImpl extends DeferredBase implements Deferred, SelectClause1 {
   /**
    * The superclass always receives true as its middle argument; active is forwarded as given.
    */
   public DeferredImpl(CoroutineContext parentContext, boolean active) {
      super(parentContext, true, active);
   }

   // Dispatches by case number; the modulus comes from a runtime key.
   private Object handle(int id, Object... args) {
      Object result = null;
      int caseId = id % (0x3a11b7a ^ DispatchKey.sharedValue());
      switch (caseId) {
         case 3932:
            registerSelectClause1Internal$kotlinx_coroutines_core((Dispatchable) args[0], (Function2) args[1]);
            break;
         case 3962:
            result = getCompletedInternal$kotlinx_coroutines_core();
            break;
         case 3966:
            {
               result = awaitInternal((Continuation) args[0]);
               IntrinsicsKt.getCOROUTINE_SUSPENDED();
               break;
            }
         default:
            return super.dispatch(caseId, args);
      }
      return result;
   }

   @Override
   public Object dispatch(int id, Object... args) {
      return handle(id, args);
   }
}
