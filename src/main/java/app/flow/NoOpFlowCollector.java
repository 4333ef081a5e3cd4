/*
 * Provides a shared FlowCollector whose handle switches on the reduced token. Branch 1056 returns
 * Unit, every other remainder returns null, and no branch reads the emitted value.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {

    /**
     * The class has no fields, so one shared instance can serve any number of collections.
     */
    public static final NoOpFlowCollector instance = new NoOpFlowCollector();

    @Override
    public Object emit(Object t, Continuation continuation) {
        return (Object) handle(124250, t, continuation);
    }

    public Object dispatch(int token, Object... args) {
        return handle(token, args);
    }

    private Object handle(int token, Object... args) {
        switch (token % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1056:
                return Unit.INSTANCE;
            default:
                return null;
        }
    }
}
