/*
 * Receives Long ticks through accept or onTimeout and sends them to one private dispatch. Its
 * branch, picked by the code modulo a seed-derived value, either calls onTimeout or calls
 * SessionStore.onClockTick.
 */
package sdk.pendo.io.guide;

import app.flow.SeedState;

public class TimeoutListener implements sdk.pendo.io.functional.Sink, app.flow.DispatchBase {
    public final LifecycleListener owner;

    /**
     * LifecycleListener passes itself here when it attaches a new instance to the timeout
     * observable for a foreground session.
     */
    public TimeoutListener(LifecycleListener owner) { this.owner = owner; }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                onTimeout((Long) args[0]);
                break;
            case 1: {
                Long tick = (Long) args[0];
                SessionStore.onClockTick();
                break;
            }
            default:
                break;
        }
        return null;
    }

    public void onTimeout(Long tick) { dispatch(63585, tick); }

    @Override
    public void accept(Object event) { dispatch(223047, event); }

    @Override
    public Object νǗ(int code, Object... args) { return dispatch(code, args); }
}
