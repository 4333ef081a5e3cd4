package sdk.pendo.io.actions.handlers;

import android.view.View;

import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandEventType;
import sdk.pendo.io.actions.PendoCommandsEventBus;

/**
 * Joins a guide's view to the command bus (GuideViewBuilder.buildView, once the view has its id): while the view
 * is attached, each command sent to that id is a tap on it. Written from its caller.
 */
public final class PendoCommandViewHandlerUtility {

    private PendoCommandViewHandlerUtility() {
    }

    public static void handlePendoCommandsForView(View view, String viewId) {
        PendoCommandsEventBus.getInstance().subscribe(RxLifecycleAndroid.bindView(view),
                PendoCommand.createFilter(viewId, null, null, PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY,
                        PendoCommand.PendoCommandScope.PENDO_COMMAND_SCOPE_ANY),
                command -> view.performClick());
    }
}
