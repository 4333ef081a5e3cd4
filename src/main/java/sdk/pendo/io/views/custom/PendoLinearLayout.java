package sdk.pendo.io.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A linear layout that grows no wider than its maximum width, when one is set. */
public class PendoLinearLayout extends LinearLayout {
    private int layoutMaxWidth;

    public PendoLinearLayout(Context context) {
        super(context);
    }

    public void setLayoutMaxWidth(int maxWidth) {
        layoutMaxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (layoutMaxWidth > 0 && width > layoutMaxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutMaxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
