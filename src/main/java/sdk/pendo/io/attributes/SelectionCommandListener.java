package sdk.pendo.io.attributes;

import java.util.List;

import app.flow.SeedState;

import sdk.pendo.io.actions.PendoCommandDispatcher;
import sdk.pendo.io.actions.PendoCommandEventType$FormEventType;

/**
 * Dispatches form commands when a radio group's selection changes.
 * 
 * <p>A selection dispatches the selection-changed and valid commands;
 * a cleared selection (-1) dispatches the invalid commands.</p>
 */
public class SelectionCommandListener implements sdk.pendo.io.functional.Sink {
    public final List commands;

    /**
     * Creates a new SelectionCommandListener with the specified command list.
     * 
     * @param commands The list of commands to execute on selection changes
     */
    public SelectionCommandListener(List commands) {
        this.commands = commands;
    }

    private Object dispatch(int seed, Object... args) {
        switch (seed % (0x3a11b7a ^ SeedState.getSeed())) {
            case 503:
                handleSelection((Integer) (Object) args[0]);
                break;
            case 1:
                boolean valid = (Integer)args[0] != -1;
                if (valid) {
                    PendoCommandDispatcher.getInstance().dispatchCommands(commands,
                            PendoCommandEventType$FormEventType.ON_SELECTION_CHANGED,
                            true);
                    PendoCommandDispatcher.getInstance().dispatchCommands(commands,
                            PendoCommandEventType$FormEventType.ON_VALID,
                            true);
                } else {
                    PendoCommandDispatcher.getInstance().dispatchCommands(commands,
                            PendoCommandEventType$FormEventType.ON_INVALID,
                            true);
                }
                break;
            default:
                return null;
        }
        return null;
    }

    public void handleSelection(Integer selid) {
        dispatch(222545, selid);
    }

    @Override
    public void accept(Object o) {
        dispatch(64087, o);
    }

    @Override
    public Object invokeByCode(int job, Object... items) {
        return dispatch(job, items);
    }
}
