package sdk.pendo.io.actions.handlers;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandAction.PendoCommandGlobalAction;
import sdk.pendo.io.actions.PendoCommandEventType;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.logging.PendoLogger;

/**
 * The SDK's global command handler: takes the commands with no destination from the command bus; a
 * back press tells the guide it came from (its metadata parameters) to close. Other commands are ignored.
 */
public final class PendoGlobalCommandHandler {

    public PendoGlobalCommandHandler() {
        PendoCommandsEventBus.getInstance().getCommandEventBus()
                .filter(command -> command.getDestinationId() == null && command.getAction() != null
                        && PendoCommandGlobalAction.BACK_PRESSED.getName().equals(command.getAction().getName()))
                .subscribe(new PendoGlobalCommandHandler$$ExternalSyntheticLambda0(this), error -> PendoLogger.w(error));
    }

    public static void $r8$lambda$nK23ZDmchLhzrQZc_zeN8l3hNV0(PendoGlobalCommandHandler handler, PendoCommand command) {
        handler.onBackPressed(command);
    }

    private void onBackPressed(PendoCommand command) {
        Object guideId = command.getParameters() == null ? null
                : command.getParameters().get(PendoCommandGlobalAction.PendoInfoConsts.GUIDE_ID);
        if (guideId != null) {
            PendoCommandsEventBus.getInstance().send(new PendoCommand(guideId.toString(),
                    PendoCommandGlobalAction.NOTIFY_CLOSE, PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY));
        }
    }
}
