package sdk.pendo.io.backcapture;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle4.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fragment's screen: a FragmentActivity takes its content view and shows a fragment's view (both read the R ids of
 * the AndroidX libraries whose resources are packaged), and the screen tracker names the resumed screen after the
 * activity and its visible fragment (the separators are hidden strings, "").
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentScreenTest {

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void visibleFragmentNamesTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        activity.getSupportFragmentManager().beginTransaction().add(content.getId(), new Page()).commitNow();
        ShadowLooper.idleMainLooper(); // laid out
        String before = ScreenTracker.INSTANCE.getScreenNameSubject().p();
        ScreenTracker.INSTANCE.activityEvent(activity, ActivityEvent.RESUME);
        String screen = ScreenTracker.INSTANCE.getCurrentScreenId();
        ScreenTracker.INSTANCE.clearSubjects();
        ScreenTracker.INSTANCE.getScreenNameSubject().a(before); // left as found for later test classes
        System.out.println("fragment screen: " + screen);
        assertEquals("FragmentActivityPage", screen);
    }
}
