package sdk.pendo.io.attributes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandAction;
import sdk.pendo.io.actions.PendoCommandEventType;
import sdk.pendo.io.actions.PendoCommandsEventBus;

/** A poll's radio group: a selection sends its selection-changed and valid commands, a cleared one its invalid command. */
@RunWith(RobolectricTestRunner.class)
public class SelectionCommandListenerTest {

    @Test
    public void selectionSendsTheCommandsOfItsEvents() {
        PendoCommand changed = new PendoCommand("poll", PendoCommandAction.PendoCommandGlobalAction.NOTIFY_CLOSE,
                PendoCommandEventType.FormEventType.ON_SELECTION_CHANGED);
        PendoCommand valid = new PendoCommand("poll", PendoCommandAction.PendoCommandGlobalAction.NOTIFY_CLOSE,
                PendoCommandEventType.FormEventType.ON_VALID);
        PendoCommand invalid = new PendoCommand("poll", PendoCommandAction.PendoCommandGlobalAction.NOTIFY_CLOSE,
                PendoCommandEventType.FormEventType.ON_INVALID);
        List<String> sent = new ArrayList<>();
        Disposable bus = PendoCommandsEventBus.getInstance().getCommandEventBus()
                .subscribe(command -> sent.add(command.getEventType().getName()));

        SelectionCommandListener listener = new SelectionCommandListener(Arrays.asList(changed, valid, invalid));
        listener.accept(7);
        shadowOf(Looper.getMainLooper()).idle();
        listener.accept(-1);
        shadowOf(Looper.getMainLooper()).idle();
        bus.dispose();

        System.out.println("commands sent for selection 7 then none: " + sent);
        assertEquals(Arrays.asList("ON_SELECTION_CHANGED", "ON_VALID", "ON_INVALID"), sent);
    }
}
