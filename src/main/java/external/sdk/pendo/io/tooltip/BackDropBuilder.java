package external.sdk.pendo.io.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The settings of a tooltip's backdrop: its color, and the padded see-through hole around the anchor view. */
public class BackDropBuilder {
    final Context context;
    final View anchorView;
    float paddingLeft;
    float paddingTop;
    float paddingRight;
    float paddingBottom;
    boolean seeThrough;
    float seeThroughRadius;
    int backDropColor = Color.WHITE;

    public BackDropBuilder(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public BackDropBuilder setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    public BackDropBuilder setSeeThrough(boolean seeThrough) {
        this.seeThrough = seeThrough;
        return this;
    }

    public BackDropBuilder setSeeThroughRadius(float seeThroughRadius) {
        this.seeThroughRadius = seeThroughRadius;
        return this;
    }

    public BackDropBuilder setBackDropColor(int backDropColor) {
        this.backDropColor = backDropColor;
        return this;
    }
}
