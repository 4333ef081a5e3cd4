package sdk.pendo.io.views.custom;

import java.util.List;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.m0.l;

/**
 * A guide view that is a form: it takes its frame's attributes and commands itself
 * (GuideViewBuilder.bindView) instead of the radio button and group bindings. Written from its caller.
 */
public interface PendoForm {

    void processForm(l params, List<PendoCommand> commands, String guideId);
}
