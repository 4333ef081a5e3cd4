/*
 * Captures one window root: a weak reference to its view, the window's layout parameters, and the
 * view's on-screen bounds, computed once when the object is built. ViewUtils reads the bounds to
 * size and align a capture bitmap, and uses the token and window-type checks to order windows that
 * share a token.
 */
package sdk.pendo.io.guide;

import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class ViewInfo {

    /**
     * Weak, so holding a ViewInfo does not keep a root view alive; get() may return null later.
     */
    public final WeakReference<View> view;
    public final WindowManager.LayoutParams layoutParams;
    public final Rect bounds;
    public final WeakReference<Object> tag = null; //not used

    public ViewInfo(WeakReference<View> view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        View realView = this.view.get();
        if (realView != null) {
            int[] location = new int[2];
            realView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Despite their names, width and height hold the right and bottom edges in screen
            // pixels: a view at x=10, y=50 that is 100 by 40 gives Rect(10, 50, 110, 90).
            int width = x + realView.getWidth();
            int height = y + realView.getHeight();
            bounds = new Rect(x, y, width, height);
        } else {
            // A reference already cleared at construction leaves bounds null, so callers of
            // getBounds and getBoundsOf must handle null.
            bounds = null;
        }
        this.layoutParams = layoutParams;
    }

    public static Rect getBoundsOf(ViewInfo viewInfo) {
        return viewInfo.getBounds();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public Rect getBounds() {
        return bounds;
    }

    public IBinder getWindowToken() {
        // Requires non-null layoutParams; a null value throws NullPointerException here.
        return layoutParams.token;
    }

    public boolean isApplicationWindow() {
        // A null layoutParams counts as an application window, while the panel and overlay checks
        // both require non-null parameters.
        return (layoutParams == null || layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
    }

    public boolean isPanelWindow() {
        return (layoutParams != null && layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public boolean isOverlayWindow() {
        return (layoutParams != null && layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }
}
