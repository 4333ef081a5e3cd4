package sdk.pendo.io.actions;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import sdk.pendo.io.actions.handlers.PendoGlobalCommandHandler;

/**
 * The guides' command dispatcher: inited once when the SDK is created (its global command handler then
 * listens), it sends commands on the command bus, at once or posted to the main thread.
 */
public final class PendoCommandDispatcher {
    private static final PendoCommandDispatcher INSTANCE = new PendoCommandDispatcher();

    /** The commands the SDK itself raises. */
    public static final class PredefinedCommands {
        public static final PendoCommand BACK_PRESSED = new PendoCommand(null,
                PendoCommandAction.PendoCommandGlobalAction.BACK_PRESSED, PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY);
    }

    private volatile boolean inited;
    private PendoGlobalCommandHandler globalCommandHandler;

    public static PendoCommandDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (globalCommandHandler == null) {
            globalCommandHandler = new PendoGlobalCommandHandler();
        }
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void dispatchCommand(PendoCommand command, boolean postToMainThread) {
        if (postToMainThread) {
            new Handler(Looper.getMainLooper()).post(() -> PendoCommandsEventBus.getInstance().send(command));
        } else {
            PendoCommandsEventBus.getInstance().send(command);
        }
    }

    /** Dispatches those of the commands that the event type raises. */
    public void dispatchCommands(List<PendoCommand> commands, PendoCommandEventType eventType, boolean postToMainThread) {
        for (PendoCommand command : commands) {
            if (command.getEventType() != null && command.getEventType().getName().equals(eventType.getName())) {
                dispatchCommand(command, postToMainThread);
            }
        }
    }
}
