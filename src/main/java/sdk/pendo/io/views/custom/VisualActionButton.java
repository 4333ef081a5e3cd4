package sdk.pendo.io.views.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/** A guide's button, coloured apart for its normal, pressed and disabled states. */
public class VisualActionButton extends Button {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] NORMAL = {};

    private int normalTextColor = Color.BLACK;
    private int pressedTextColor = Color.BLACK;
    private int disabledTextColor = Color.GRAY;
    private int normalBackgroundColor = Color.TRANSPARENT;
    private int pressedBackgroundColor = Color.TRANSPARENT;
    private int disabledBackgroundColor = Color.TRANSPARENT;

    public VisualActionButton(Context context) {
        super(context);
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        applyTextColors();
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
        applyTextColors();
    }

    public void setDisabledTextColor(int color) {
        disabledTextColor = color;
        applyTextColors();
    }

    public void setNormalBackgroundColor(int color) {
        normalBackgroundColor = color;
        applyBackgroundColors();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
        applyBackgroundColors();
    }

    public void setDisabledBackgroundColor(int color) {
        disabledBackgroundColor = color;
        applyBackgroundColors();
    }

    private void applyTextColors() {
        setTextColor(new ColorStateList(new int[][]{PRESSED, DISABLED, NORMAL},
                new int[]{pressedTextColor, disabledTextColor, normalTextColor}));
    }

    private void applyBackgroundColors() {
        StateListDrawable background = new StateListDrawable();
        background.addState(PRESSED, new ColorDrawable(pressedBackgroundColor));
        background.addState(DISABLED, new ColorDrawable(disabledBackgroundColor));
        background.addState(NORMAL, new ColorDrawable(normalBackgroundColor));
        setBackground(background);
    }
}
