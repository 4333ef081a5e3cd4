package sdk.pendo.io.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import sdk.pendo.io.event.GuideRecord;

/** A guide floating over the app's own screen (a tooltip, a banner), anchored on the app's main view. */
public interface FloatingVisualGuide {
    void init(WeakReference<View> mainView, GuideRecord guideRecord, String guideId);

    /** Shows the guide; false when it could not be shown. */
    boolean show();
}
