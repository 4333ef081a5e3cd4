package sdk.pendo.io.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;

/**
 * The guide activity created from its own intent on an AppCompat theme: AppCompat's resources are packaged,
 * so its onCreate runs; the intent's extras all stand under the hidden name "", so no guide id is read and
 * the activity finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class PendoGuideVisualActivityTest {

    @Test
    public void createdOnAnAppCompatThemeAndFinishedWithoutItsHiddenGuideId() {
        PendoCore.appContext = RuntimeEnvironment.getApplication();
        Intent intent = PendoGuideVisualActivity.createIntent("g-1", new ActivationManager.ActivationEvents("app_launch"), false);
        PendoGuideVisualActivity activity = Robolectric.buildActivity(PendoGuideVisualActivity.class, intent).create().get();

        System.out.println("guide activity created, event " + activity.lifecycleSubject.getValue() + ", extras "
                + intent.getExtras() + ", guide id " + activity.getIntent().getStringExtra("") + ", finishing " + activity.isFinishing());
        assertEquals(ActivityEvent.CREATE, activity.lifecycleSubject.getValue());
        assertEquals(Collections.singleton(""), intent.getExtras().keySet());
        assertTrue(activity.isFinishing());
    }
}
