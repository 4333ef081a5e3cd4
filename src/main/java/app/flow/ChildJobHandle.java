/*
 * Attaches a child job to its parent as a cancellation handler. Its cases notify the child that
 * the parent was cancelled, forward a child's cancellation to the parent job, and return the
 * parent job, which they fetch through dispatch ids rather than a field. Every public method
 * passes an id to handle, which reduces it by a runtime modulus and either serves the matching
 * case or hands it to the superclass dispatch.
 */
package app.flow;

import kotlin.Unit;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ChildJobHandle extends JobCancellingNode implements ChildHandle {
   public final ChildJob childJob;

   public ChildJobHandle(ChildJob childJob) {
      this.childJob = childJob;
   }

   private Object handle(int id, Object... args) {
      Object result = null;
      // The divisor is 0x3a11b7a XORed with DispatchKey's shared value, so which case an id lands
      // on depends on that runtime key.
      int caseId = id % (0x3a11b7a ^ DispatchKey.sharedValue());
      switch (caseId) {
         case 14:
            {
               Throwable cause = (Throwable) args[0];
               childJob.parentCancelled((JobSupport) dispatch(321909));
               break;
            }
         case 817:
            {
               Throwable cause = (Throwable) args[0];
               result = ((JobSupport) dispatch(147053)).childCancelled(cause);
               break;
            }
         case 1607:
            result = (JobSupport) dispatch(51677);
            break;
         case 1952:
            {
               dispatch(210636, (Throwable) args[0]);
               result = Unit.INSTANCE;
               break;
            }
         default:
            // Unhandled cases go up with the reduced id, not the one the caller passed.
            return super.dispatch(caseId, args);
      }
      return result;
   }

   @Override
   public boolean childCancelled(Throwable cause) {
      return (Boolean) handle(346555, cause);
   }

   @Override
   public Job getParent() {
      return (Job) handle(85061);
   }

   @Override
   public Object invoke(Object cause) {
      return handle(303976, cause);
   }

   @Override
   public Object dispatch(int id, Object... args) {
      return handle(id, args);
   }
}
