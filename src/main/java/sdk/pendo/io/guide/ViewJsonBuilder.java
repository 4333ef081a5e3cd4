package sdk.pendo.io.guide;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/** A clicked view's description for a click event: its class, resource name and text. */
public final class ViewJsonBuilder {
    public static final ViewJsonBuilder INSTANCE = new ViewJsonBuilder();

    private ViewJsonBuilder() {
    }

    public JSONObject buildClickData(View view) throws JSONException {
        JSONObject data = new JSONObject();
        if (view == null) {
            return data;
        }
        data.put("className", view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                data.put("resourceName", view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                data.put("resourceName", JSONObject.NULL);
            }
        }
        if (view instanceof TextView) {
            data.put("text", String.valueOf(((TextView) view).getText()));
        }
        return data;
    }
}
