package sdk.pendo.io.viewattach;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The attach events of a view: attaching the view to a window gives one event, detaching it one detach event.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAttachTest {

    @Test
    public void attachingViewGivesAttachEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        List<Object> events = new ArrayList<>();
        ViewObservablesKt.attachEvents(view).subscribe(events::add);
        activity.setContentView(view);
        assertEquals(1, events.size());
    }

    @Test
    public void detachingViewGivesDetachEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        List<Object> events = new ArrayList<>();
        ViewObservablesKt.detachEvents(view).subscribe(events::add);
        activity.setContentView(new View(activity));
        assertEquals(1, events.size());
    }
}
