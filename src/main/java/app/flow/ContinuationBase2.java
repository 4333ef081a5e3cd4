package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Written from its subclasses (the collect/emit continuations): the coroutine continuation
// they extend, with the dispatch that their switches fall back to.
public abstract class ContinuationBase2 extends ContinuationImpl {

    public ContinuationBase2(Continuation completion) {
        super(completion);
    }

    public Object dispatch(int op, Object... args) {
        return null;
    }
}
