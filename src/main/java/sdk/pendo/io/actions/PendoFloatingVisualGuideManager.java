package sdk.pendo.io.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import external.sdk.pendo.io.tooltip.FloatingGuideView;

/**
 * Keeps the floating guides (tooltips) shown over the app's windows, by id: a guide leaves the map
 * when it is closed or removed. Subclasses (TooltipManager) build and attach the guide views.
 */
public class PendoFloatingVisualGuideManager {

    protected static WeakReference<Context> contextRef;

    protected final Object mLock = new Object();

    protected final Map<String, WeakReference<FloatingGuideView>> mFloatingGuides = new HashMap<>();

    /** Told by each guide view when it closes: the guide is forgotten. */
    protected final FloatingGuideView.OnFloatingGuideListener mFloatingGuideListener = view -> removeFromMap(view.getGuideId());

    /** The context that new guide views are created in (the top activity's). */
    public static void resetContext(Context context) {
        contextRef = context == null ? null : new WeakReference<>(context);
    }

    public void removeFromMap(String id) {
        if (id == null) {
            return;
        }
        synchronized (mLock) {
            mFloatingGuides.remove(id);
        }
    }

    /** What a floating guide tells its owner while it is shown and closed. */
    public interface FloatingGuideViewCallbacks {
        void onClosing(boolean fromUser, long displayDuration, boolean wasShown);

        void onDetach();

        void onTouchOutside(String id);

        void onReadyForShow(ViewGroup guide);
    }

    /** A floating guide's settings: its id, the view it points at and the root it is attached to. */
    public static class Builder {
        private final String id;
        private boolean completed;
        private boolean seeThrough;
        private float seeThroughRadius;
        private View anchorView;
        private View rootView;
        private FloatingGuideViewCallbacks callbacks;

        public Builder(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /** Whether a backdrop surrounds the guide: kept by the builders that draw one. */
        public Builder withBackDrop(boolean showBackDrop) {
            return this;
        }

        /** Marks the settings complete: only a built builder is shown. */
        public Builder build() {
            completed = true;
            return this;
        }

        public boolean isCompleted() {
            return completed;
        }

        public boolean isSeeThrough() {
            return seeThrough;
        }

        public void setSeeThrough(boolean seeThrough) {
            this.seeThrough = seeThrough;
        }

        public float getSeeThroughRadius() {
            return seeThroughRadius;
        }

        public void setSeeThroughRadius(float seeThroughRadius) {
            this.seeThroughRadius = seeThroughRadius;
        }

        public View getAnchorView() {
            return anchorView;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        public FloatingGuideViewCallbacks getCallbacks() {
            return callbacks;
        }

        public void setCallbacks(FloatingGuideViewCallbacks callbacks) {
            this.callbacks = callbacks;
        }
    }
}
