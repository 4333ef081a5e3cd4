/*
 * Action handler that copies a TextView's visible text, shortened by StringUtils.truncate, into
 * the handler's data bundle. Both entry points funnel into storeViewText, which reduces the code
 * modulo a value mixed with SeedState's seed, handles branch 2 itself and passes every other
 * reduced code to the superclass dispatch.
 */
package sdk.pendo.io.identification;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.flow.ArrayOps3;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

import sdk.pendo.io.guide.StringUtils;
import sdk.pendo.io.guide.ViewActionHandler;

public class ViewTextHandler extends ViewActionHandler {

    @Override
    public boolean performActionOnView(@Nullable View v, Bundle data) {
        // Unboxes the Object result, so the code must reach a branch that returns a Boolean.
        return (Boolean) storeViewText(198702, v, data);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return storeViewText(code, args);
    }

    private Object storeViewText(int code, Object... args) {
        int action = code % (0x3a11b7a ^ SeedState.getSeed());
        switch (action) {
            case 2: {
                View v = (View) args[0];
                Bundle bundle = (Bundle) args[1];
                boolean success = false;
                // Returns false for null views, non-TextViews and empty text, leaving the data
                // bundle untouched.
                if (v != null && v instanceof TextView) {
                    String text = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        text = StringUtils.truncate(text).toString();
                        BaseBundle data = getData();
                        short key = (short) (SeedSourceFive.nextSeed() ^ 0x12d0);
                        int seed = SeedSourceFive.nextSeed();
                        // The bundle key is decoded at run time from two keys drawn in order from
                        // SeedSourceFive.
                        data.putString(ArrayOps3.decodeText("", key,
                                (short) ((seed | 0x3115) & (~seed | ~0x3115))), text);
                        success = true;
                    }
                }
                return success;
            }

        }
        // The already-reduced action, not the original code, is what the superclass receives.
        return super.dispatch(action, args);
    }
}
