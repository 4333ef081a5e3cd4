package app.flow;

import kotlin.jvm.functions.Function1;

// Written from its subclass (ThrowableHandler): a handler invoked with a cause, whose dispatch codes the
// subclass doesn't take end here with no result.
public abstract class TaskBase implements Function1<Object, Object> {
    public Object dispatch(int selector, Object... args) {
        return null;
    }
}
