package external.sdk.pendo.io.tooltip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * A tooltip's backdrop: covers the content in its color, leaving the anchor view (with its padding,
 * rounded by the see-through radius) uncovered when the builder asks for a see-through hole.
 */
public class BackDropView extends View {
    private final BackDropBuilder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private final int[] anchorLocation = new int[2];
    private final int[] ownLocation = new int[2];

    public BackDropView(BackDropBuilder builder) {
        super(builder.context);
        this.builder = builder;
        paint.setColor(builder.backDropColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (builder.seeThrough && builder.anchorView != null) {
            builder.anchorView.getLocationInWindow(anchorLocation);
            getLocationInWindow(ownLocation);
            float left = anchorLocation[0] - ownLocation[0] - builder.paddingLeft;
            float top = anchorLocation[1] - ownLocation[1] - builder.paddingTop;
            hole.set(left, top,
                    left + builder.paddingLeft + builder.anchorView.getWidth() + builder.paddingRight,
                    top + builder.paddingTop + builder.anchorView.getHeight() + builder.paddingBottom);
            path.addRoundRect(hole, builder.seeThroughRadius, builder.seeThroughRadius, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
