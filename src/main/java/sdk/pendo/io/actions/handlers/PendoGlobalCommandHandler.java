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
                .subscribe(new PendoGlobalCommandHandlerBackPressForwarder(this), error -> PendoLogger.w(error));
    }

    public static void $r8$lambda$nK23ZDmchLhzrQZc_zeN8l3hNV0(PendoGlobalCommandHandler handler, PendoCommand command) {
        handler.onBackPressed(command);
    }

    // The handler's other command lambdas: each takes a global command as the handler does; a Boolean passes as itself.
    public static void $r8$lambda$B_cz88cas3zqBKfw2QV8sORg2Jk(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$eAx30GyxouBVfPR8nsSZweQ9tTw(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$TIURGN_93p5HtiM1UPZrlhq1RVo(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$RJJaN_FrfXZ1MY8ENTv19SjOuR4(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$_9Oo5hgV5TSPP4FcLbMzfEVSYl8(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$Ly9xwUzV_eq1OkfmrKUciu_p6kE(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$F7fz8KZip7EKHMi_7E469sK_9Ew(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$as4JMwlLMSiJZcpkSwZOsbk_g74(PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$Wo4jImAXg4qX74L7quWOUc0lMmc(PendoGlobalCommandHandler handler, PendoCommand command) { onGlobalCommand(command); }
    public static void $r8$lambda$wbReBt_dMHwfDLZh3EdjOHY7rAc(PendoGlobalCommandHandler handler, PendoCommand command) { onGlobalCommand(command); }
    public static boolean $r8$lambda$g_VxyImvunXr7gcrG3IwmYF0kj4(Boolean value) { return value; }

    /** A global command: a back press closes the guide it came from; other actions are ignored. */
    private static void onGlobalCommand(PendoCommand command) {
        if (command.getDestinationId() == null && command.getAction() != null
                && PendoCommandGlobalAction.BACK_PRESSED.getName().equals(command.getAction().getName())) {
            onBackPressed(command);
        }
    }

    private static void onBackPressed(PendoCommand command) {
        Object guideId = command.getParameters() == null ? null
                : command.getParameters().get(PendoCommandGlobalAction.PendoInfoConsts.GUIDE_ID);
        if (guideId != null) {
            PendoCommandsEventBus.getInstance().send(new PendoCommand(guideId.toString(),
                    PendoCommandGlobalAction.NOTIFY_CLOSE, PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY));
        }
    }
}
