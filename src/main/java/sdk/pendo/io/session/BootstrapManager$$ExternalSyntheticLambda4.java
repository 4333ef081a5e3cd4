package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.reactive.Observable;
import sdk.pendo.io.reactive.ObservableTransformer;
import sdk.pendo.io.reactive.TransformerFactory;

public final class BootstrapManager$$ExternalSyntheticLambda4 implements TransformerFactory {
    private Object dispatchTransform(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 325:
                return BootstrapManager.withRetry((Observable) args[0]);
            default:
                return null;
        }
    }

    @Override
    public final ObservableTransformer transform(Observable observable) {
        return (ObservableTransformer) dispatchTransform(354011, observable);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchTransform(methodId, args);
    }
}
