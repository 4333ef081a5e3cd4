package sdk.pendo.io.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.pendo.io.guide.ViewInfo;
import sdk.pendo.io.guide.ViewUtils;

/**
 * An activity's screenshot: ViewUtils finds the window's root views through the window manager's fields,
 * whose names are hidden (undecoded, ""), so it finds none and takes no shot; the activity's window,
 * given to the renderer as that lookup would give it, is drawn into the shot the listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotRendererTest {

    @Test
    public void activityWindowDrawnIntoTheShot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new View(activity);
        content.setBackgroundColor(Color.RED);
        activity.setContentView(content);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 200, 300);
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<Bitmap> shot = new AtomicReference<>();
        assertNull(ViewUtils.takeScreenshot(activity, shot::set));
        assertEquals(0, ViewUtils.collectViewInfos(activity).size());
        ViewInfo window = new ViewInfo(new WeakReference<>(decor), activity.getWindow().getAttributes());
        ScreenshotRenderer.Companion.renderViewRoots(Collections.singletonList(window),
                Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), shot::set);
        int pixel = shot.get().getPixel(100, 250);
        System.out.println("window at " + window.getBounds() + " drawn: pixel " + Integer.toHexString(pixel));
        assertEquals(Color.RED, pixel);
    }
}
