package sdk.pendo.io.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** A scroll view that grows no wider than its maximum width, when one is set. */
public class PendoScrollView extends ScrollView {
    private int layoutMaxWidth;

    public PendoScrollView(Context context) {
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
