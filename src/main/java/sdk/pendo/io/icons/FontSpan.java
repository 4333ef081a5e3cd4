package sdk.pendo.io.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one font icon at a size and colour, inside a padding (TypefaceUtils.createFontSpan and
 * createStyledFontSpan build it). Written from those callers.
 */
public final class FontSpan extends Drawable {
    private final FontIcon icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = -1;
    private int padding;

    public FontSpan(Context context, FontIcon icon) {
        this.icon = icon;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }

    public FontSpan color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    /** The size in pixels, padding included. */
    public FontSpan size(int size) {
        this.size = size;
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    public FontSpan padding(int padding) {
        this.padding = padding;
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int height = bounds.height() - 2 * padding;
        if (height <= 0) {
            return;
        }
        paint.setTextSize(height);
        String text = String.valueOf(icon.character());
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, 1, textBounds);
        float baseline = bounds.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
