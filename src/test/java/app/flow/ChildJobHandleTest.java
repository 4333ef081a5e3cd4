package app.flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupport;
import org.junit.Test;

// ChildJobHandle ties a child job to its parent: the parent's cancellation cancels the child, and a
// child's failure is handed to the parent; a ChildCancellationHandler parent outlives a failed child.
public class ChildJobHandleTest {
    @Test
    public void cancellationRunsBothWays() {
        Job parent = JobKt.Job(null);
        Job child = JobKt.Job(null);
        ChildJobHandle handle = new ChildJobHandle((ChildJob) child);
        handle.attach((JobSupport) parent);
        assertSame(parent, handle.getParent());
        assertFalse(child.isCancelled());
        parent.cancel(null);
        assertTrue(child.isCancelled());

        Job other = JobKt.Job(null);
        ChildJobHandle failing = new ChildJobHandle((ChildJob) JobKt.Job(null));
        failing.attach((JobSupport) other);
        failing.childCancelled(new IllegalStateException("child failed"));
        assertTrue(other.isCancelled());
    }

    @Test
    public void supervisingParentOutlivesAFailedChild() {
        ChildCancellationHandler parent = new ChildCancellationHandler(null);
        kotlinx.coroutines.CompletableJob child = JobKt.Job(parent);
        child.completeExceptionally(new IllegalStateException("child failed"));
        assertTrue(child.isCancelled());
        assertTrue(parent.isActive());
        assertFalse(parent.childCancelled(new IllegalStateException("another")));
    }
}
