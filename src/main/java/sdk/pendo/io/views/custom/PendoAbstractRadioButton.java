package sdk.pendo.io.views.custom;

import android.content.Context;
import android.widget.RadioButton;

/** A guide's radio button, carrying the id of the response it stands for. */
public abstract class PendoAbstractRadioButton extends RadioButton {
    private String responseId;

    public PendoAbstractRadioButton(Context context) {
        super(context);
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
