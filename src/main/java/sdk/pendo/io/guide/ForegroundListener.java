package sdk.pendo.io.guide;

import app.flow.SeedState;

public class ForegroundListener implements sdk.pendo.io.functional.Sink, app.flow.DispatchBase {
    private Object dispatch(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                onActiveChanged((Boolean) args[0]);
                break;
            case 1: {
                Boolean isActive = (Boolean) args[0];
                // The item's value does not change what happens here: any Boolean that reaches
                // this branch leads to the same clearState call.
                SessionStore.clearState();
                break;
            }
            default:
                break;
        }
        return null;
    }

    public void onActiveChanged(Boolean isActive) { dispatch(250363, isActive); }

    @Override
    public void accept(Object item) { dispatch(64087, item); }

    @Override
    public Object νǗ(int code, Object... args) { return dispatch(code, args); }
}
