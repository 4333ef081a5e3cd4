package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

// Written from its subclass (DecisionState): kotlinx's scope coroutine over the caller's continuation,
// with the dispatch that the subclass's switch falls back to.
public abstract class AbstractDecisionBase extends ScopeCoroutine<Object> {
    public AbstractDecisionBase(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    public Object dispatch(int op, Object... args) {
        return null;
    }
}
