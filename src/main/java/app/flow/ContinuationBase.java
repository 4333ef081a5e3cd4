package app.flow;

import kotlin.coroutines.Continuation;

// The collect/emit continuations' base: the coroutine continuation with the dispatch hook
// (ContinuationBase2) that their switches fall back to through super.
public abstract class ContinuationBase extends ContinuationBase2 {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
