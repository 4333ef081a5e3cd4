package sdk.pendo.io.attributes;

import java.util.List;

import app.flow.SeedState;

import sdk.pendo.io.actions.PendoCommandDispatcher;
import sdk.pendo.io.actions.PendoCommandEventType$UserEventType;

/**
 * Dispatches the tap commands of a radio button when its checked state changes.
 */
public class TapCommandListener implements sdk.pendo.io.functional.Sink {
    public final List commands;

    /**
     * Creates a new TapCommandListener with the specified command list.
     * 
     * @param commands The list of commands to execute on tap events
     */
    public TapCommandListener(List commands) {
        this.commands = commands;
    }

    private Object dispatch(int seed, Object... args) {
        switch (seed % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                handleTap((Boolean) (Object) args[0]);
                break;
            case 1:
                Boolean dontTriggerDataReturnCommands = (Boolean)args[0];
                PendoCommandDispatcher.getInstance().dispatchCommands(
                        commands, PendoCommandEventType$UserEventType.TAP_ON, true);
                break;
            default:
                return null;
        }
        return null;
    }

    public void handleTap(Boolean dontTriggerDataReturnCommands) {
        dispatch(79481, dontTriggerDataReturnCommands);
    }

    @Override
    public void accept(Object o) {
        dispatch(358163, o);
    }

    @Override
    public Object invokeByCode(int task, Object... params) {
        return dispatch(task, params);
    }
}
