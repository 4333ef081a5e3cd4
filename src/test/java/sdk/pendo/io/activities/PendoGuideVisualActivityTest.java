package sdk.pendo.io.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuidesManager;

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
        // a stream bound to the activity's lifecycle after its creation runs until the activity is destroyed
        TestObserver<Object> bound = Observable.never().compose(activity.lifecycle()).test();
        bound.assertNotComplete();
        activity.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        bound.assertComplete();
        assertEquals(Collections.singleton(""), intent.getExtras().keySet());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shownGuideDismissedThroughTheSdk() {
        PendoCore.appContext = RuntimeEnvironment.getApplication();
        // activation makes the guide current and its step seen, then starts this activity by createIntent, whose guide id,
        // event and preview flag all go under one hidden key (""), the flag last: behind that stop, the intent holds the id
        GuidesManager.INSTANCE.setCurrentGuide("g-2");
        StepSeenManager.getInstance().markSeen("s-2");
        Intent intent = new Intent(PendoCore.appContext, PendoGuideVisualActivity.class).putExtra("", "g-2");
        PendoGuideVisualActivity activity = Robolectric.buildActivity(PendoGuideVisualActivity.class, intent).setup().get();
        boolean shown = VisualGuidesManager.getInstance().isAnyFullScreenGuideShowing() && !activity.isFinishing();
        PendoCore.dismissVisibleGuides();
        System.out.println("guide g-2 shown " + shown + ", finishing once dismissed " + activity.isFinishing());
        assertTrue(shown);
        assertTrue(activity.isFinishing());
    }
}
