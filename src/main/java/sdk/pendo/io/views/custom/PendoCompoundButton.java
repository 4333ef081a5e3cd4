/*
 * Abstract compound button that keeps its styling values (colors, corner radii, stroke, icons) in
 * public fields. Each setter boxes its argument and passes it, with a fixed selector, to one
 * private switch. The selector is reduced by a seed from SeedState, and the resulting case decides
 * which field, if any, is written. dispatch exposes the same switch to callers that supply their
 * own selector.
 */
package sdk.pendo.io.views.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;

import app.flow.SeedState;

public abstract class PendoCompoundButton extends CompoundButton implements PendoCheckableCustomView {
    @ColorInt
    public int mBackgroundColor;
    @ColorInt
    public int mCheckedBackgroundColor;
    @ColorInt
    public int mCheckedTextColor;
    /**
     * Per-corner radii, kept apart from the single mCornerRadius value.
     */
    public float[] mCornerRadii;
    public float mCornerRadius;
    public String mIcon;
    public String mSelectedIcon;
    public int mStrokeColor;
    public int mStrokeWidth;
    @ColorInt
    public int mTextColor;

    public PendoCompoundButton(Context context) {
        super(context);
    }

    /**
     * Returns null on every path. Each case casts args[0] to the type its setter passes, so a
     * selector paired with the wrong argument type throws ClassCastException, while an unmatched
     * selector changes nothing.
     */
    private Object applyProperty(int k, Object... args) {
        // the selector is reduced by a runtime seed before choosing the branch
        switch (k % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3353:
                mCheckedTextColor = ((Integer) args[0]).intValue();
                return null;
            case 3368:
                // Stores a copy, so later edits to the caller's array do not reach this view; a
                // null array throws NullPointerException here.
                mCornerRadii = ((float[]) args[0]).clone();
                return null;
            case 3369:
                mCornerRadius = ((Float) args[0]).floatValue();
                return null;
            case 3374:
                mBackgroundColor = ((Integer) args[0]).intValue();
                return null;
            case 3378:
                mTextColor = ((Integer) args[0]).intValue();
                return null;
            case 3523:
                mStrokeColor = ((Integer) args[0]).intValue();
                return null;
            case 3524:
                mStrokeWidth = ((Integer) args[0]).intValue();
                return null;
            case 3423:
                ((Integer) args[0]).intValue();
                return null;
            case 3499:
                mSelectedIcon = (String) args[0];
                return null;
            case 3500:
                ((Integer) args[0]).intValue();
                return null;
            case 3501:
                ((Integer) args[0]).intValue();
                return null;
            case 3544:
                mIcon = (String) args[0];
                return null;
            case 3545:
                ((Integer) args[0]).intValue();
                return null;
            case 3352:
                mCheckedBackgroundColor = ((Integer) args[0]).intValue();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setCheckedBackgroundColor(@ColorInt int color) {
        // Which field this updates depends on the seed-reduced selector value, not on the setter's
        // name.
        applyProperty(357038, Integer.valueOf(color));
    }

    @Override
    public void setCheckedTextColor(@ColorInt int color) {
        applyProperty(364987, Integer.valueOf(color));
    }

    @Override
    public void setCornerRadii(float[] radii) {
        // A float[] is not an Object[], so Java wraps it as the single vararg and args[0] is the
        // array itself.
        applyProperty(237834, radii);
    }

    @Override
    public void setCornerRadius(float radius) {
        applyProperty(62979, Float.valueOf(radius));
    }

    @Override
    public void setDefaultBackgroundColor(@ColorInt int color) {
        applyProperty(126568, Integer.valueOf(color));
    }

    @Override
    public void setDefaultTextColor(@ColorInt int color) {
        applyProperty(35170, Integer.valueOf(color));
    }

    @Override
    public void setIconSize(int size) {
        applyProperty(11371, Integer.valueOf(size));
    }

    @Override
    public void setSelectedIcon(String icon) {
        applyProperty(357185, icon);
    }

    @Override
    public void setSelectedIconColor(int color) {
        applyProperty(241940, Integer.valueOf(color));
    }

    @Override
    public void setSelectedIconSize(int size) {
        applyProperty(7475, Integer.valueOf(size));
    }

    @Override
    public void setStrokeColor(int color) {
        applyProperty(273755, Integer.valueOf(color));
    }

    @Override
    public void setStrokeWidth(int width) {
        applyProperty(90952, Integer.valueOf(width));
    }

    @Override
    public void setUnselectedIcon(String icon) {
        applyProperty(19440, icon);
    }

    @Override
    public void setUnselectedIconColor(int color) {
        applyProperty(222115, Integer.valueOf(color));
    }

    /**
     * Uses the four-argument platform constructor, which needs API level 21.
     */
    @TargetApi(21)
    public PendoCompoundButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public PendoCompoundButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PendoCompoundButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * args is forwarded as is, so the caller must place the value in args[0], matching the type
     * the selected case casts to.
     */
    @Override
    public Object dispatch(int k, Object... args) {
        return applyProperty(k, args);
    }
}
