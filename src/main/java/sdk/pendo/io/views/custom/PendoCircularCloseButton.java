package sdk.pendo.io.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A round close button: a filled circle with an X across it. */
public class PendoCircularCloseButton extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PendoCircularCloseButton(Context context) {
        super(context);
        circlePaint.setColor(Color.TRANSPARENT);
        xPaint.setColor(Color.BLACK);
        xPaint.setStrokeWidth(2);
        xPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setXColor(int color) {
        xPaint.setColor(color);
        invalidate();
    }

    public void setXWidth(int width) {
        xPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float arm = radius / 2f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, xPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, xPaint);
    }
}
