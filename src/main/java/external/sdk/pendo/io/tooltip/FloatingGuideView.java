package external.sdk.pendo.io.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sdk.pendo.io.actions.PendoFloatingVisualGuideManager;

/**
 * A floating guide (tooltip) laid over the app's root view, with the backdrop behind it when it has
 * one. It tells its builder's callbacks when it is ready, touched outside, closed and detached, and
 * its manager's listener when it closes.
 */
public class FloatingGuideView extends FrameLayout {

    /** Told when the guide closes. */
    public interface OnFloatingGuideListener {
        void onClosed(FloatingGuideView view);
    }

    private final PendoFloatingVisualGuideManager.Builder builder;
    private OnFloatingGuideListener listener;
    private BackDropView backDrop;
    private long shownAt = -1;
    private boolean closed;

    public FloatingGuideView(Context context, PendoFloatingVisualGuideManager.Builder builder) {
        super(context);
        this.builder = builder;
    }

    public String getGuideId() {
        return builder.getId();
    }

    public void setOnFloatingGuideListener(OnFloatingGuideListener listener) {
        this.listener = listener;
    }

    public void setBackDrop(BackDropView backDrop) {
        this.backDrop = backDrop;
    }

    /** Fades the guide in. */
    public void show() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).start();
    }

    /** Takes the guide and its backdrop off the screen and reports how long it was shown. */
    public void close(boolean fromUser) {
        if (closed) {
            return;
        }
        closed = true;
        removeFromParent(backDrop);
        boolean wasShown = shownAt >= 0;
        long duration = wasShown ? SystemClock.elapsedRealtime() - shownAt : 0;
        PendoFloatingVisualGuideManager.FloatingGuideViewCallbacks callbacks = builder.getCallbacks();
        if (callbacks != null) {
            callbacks.onClosing(fromUser, duration, wasShown);
        }
        if (listener != null) {
            listener.onClosed(this);
        }
        removeFromParent(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shownAt = SystemClock.elapsedRealtime();
        PendoFloatingVisualGuideManager.FloatingGuideViewCallbacks callbacks = builder.getCallbacks();
        if (callbacks != null) {
            callbacks.onReadyForShow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PendoFloatingVisualGuideManager.FloatingGuideViewCallbacks callbacks = builder.getCallbacks();
        if (callbacks != null) {
            callbacks.onDetach();
        }
    }

    /** A touch that lands on none of the guide's views is reported as a touch outside, and passes on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !hitsChild(event)) {
            PendoFloatingVisualGuideManager.FloatingGuideViewCallbacks callbacks = builder.getCallbacks();
            if (callbacks != null) {
                callbacks.onTouchOutside(getGuideId());
            }
        }
        return false;
    }

    private boolean hitsChild(MotionEvent event) {
        Rect bounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(bounds);
            if (bounds.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
