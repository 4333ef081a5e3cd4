package sdk.pendo.io.backcapture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The back capture follows the observed view tree: a new root gets its capture even when the previous root's
 * tree observer has died (merged into the window's when that root was attached).
 */
@RunWith(RobolectricTestRunner.class)
public class BackCaptureManagerTest {

    @Test
    public void newRootGetsCaptureAfterPreviousObserverDied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        BackCaptureManager manager = new BackCaptureManager(Dispatchers.getUnconfined());
        manager.observeViewTree(first.getViewTreeObserver(), new WeakReference<>(first));
        activity.setContentView(first);
        manager.observeViewTree(second.getViewTreeObserver(), new WeakReference<>(second));
        assertEquals(1, second.getChildCount());
    }
}
