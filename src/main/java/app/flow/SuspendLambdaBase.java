package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Written from its subclasses (the suspend lambdas, which implement the raw FunctionN
// themselves): the coroutine continuation they extend, with their arity and the dispatch
// that their switches fall back to.
public abstract class SuspendLambdaBase extends ContinuationImpl {

    private final int arity;

    public SuspendLambdaBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public Object dispatch(int op, Object... args) {
        return null;
    }
}
