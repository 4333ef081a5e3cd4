package app.flow;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

// Written from its subclass (ChildCancellationHandler): a completable job that is a child of its parent
// job, over the served job implementation; codes of its dispatch that a subclass leaves give null.
public class ChildJob extends JobImpl {
    public ChildJob(Job parent) {
        super(parent);
    }

    public Object dispatch(int selector, Object... args) {
        return null;
    }
}
