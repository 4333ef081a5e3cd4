package sdk.pendo.io.views.custom;

import android.content.Context;
import android.view.View;

/** The plain radio button of a guide's poll. */
public class PendoRegularRadioButton extends PendoAbstractRadioButton {

    public PendoRegularRadioButton(Context context) {
        super(context);
    }

    public void setRtl(boolean rtl) {
        setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** The gap between the button and its text. */
    public void setPaddingBetween(int padding) {
        setPaddingRelative(padding, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }
}
