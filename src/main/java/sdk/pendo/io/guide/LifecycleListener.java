package sdk.pendo.io.guide;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.SeedState;

import sdk.pendo.io.events.Hub;
import sdk.pendo.io.activityguide.CallbackObserver;

public class LifecycleListener implements sdk.pendo.io.functional.Sink, app.flow.DispatchBase {
    private Object dispatch(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                onLifecycleEvent((Hub.AppState) args[0]);
                break;
            case 1: {
                Hub.AppState state = (Hub.AppState) args[0];
                // equals is called on the state, so a null state throws NullPointerException.
                // States other than the two named ones fall through and change nothing.
                if (state.equals(Hub.AppState.IN_BACKGROUND)) {
                    SessionStore.getInBackground().set(true);
                    if (SessionStore.getCurrentSession() != null) {
                        // The handle is disposed before the field is cleared. The null then lets
                        // the next foreground event create a fresh session.
                        SessionStore.getCurrentSession().dispose();
                        SessionStore.setCurrentSession(null);
                    }
                } else if (state.equals(Hub.AppState.IN_FOREGROUND) && SessionStore.getCurrentSession() == null) {
                    // The observable is read from SessionStore, which leaves it null until its
                    // wiring branch has run. This path calls c on it, so that wiring must come
                    // first.
                    sdk.pendo.io.l5.l observable = SessionStore.getTimeoutObservable();
                    TimeoutListener listener = new TimeoutListener(this);
                    int seed = ConstantProvider485.nextValue();
                    // (seed | 642) & (~seed | ~642) equals seed XOR 642. The loop below shifts
                    // each character by three times this base plus its position.
                    short base = (short) ((seed | 0x282) & (~seed | ~642));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec charClass = CharCodec.of(ch);
                        int value = charClass.decode(ch);
                        int sum = base + base + base + index;
                        // Adds value into sum using XOR for the bits and a shifted AND for the
                        // carry, until no carry is left. For sum 5 and value 3 the pairs go 6/2,
                        // 4/4, 0/8, and the result is 8.
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        codes[index] = charClass.encode(sum);
                        int bit = 1;
                        // The same carry loop, started with bit 1, adds one to index; index 3
                        // becomes 2, then 0, then 4.
                        while (bit != 0) {
                            int next = index ^ bit;
                            bit = (index & bit) << 1;
                            index = next;
                        }
                    }
                    SessionStore.setCurrentSession((sdk.pendo.io.p5.b) observable.c(CallbackObserver.create(listener, new String(codes, 0, index))));
                    // The flag is lowered only after the new session handle has been stored.
                    SessionStore.getInBackground().set(false);
                }
                break;
            }
            default:
                break;
        }
        return null;
    }
    public void onLifecycleEvent(Hub.AppState state) { dispatch(123195, state); }
    @Override
    public void accept(Object event) { dispatch(179333, event); }
    @Override
    public Object νǗ(int code, Object... args) { return dispatch(code, args); }
}
