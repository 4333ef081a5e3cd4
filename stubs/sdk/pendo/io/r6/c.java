// Stands in for RxBinding's com.jakewharton.rxbinding4.widget.RxCompoundButton under the short name the SDK calls
// (sdk.pendo.io.r6.c, see ../shared/sdk-shortnames.md): a(CompoundButton) is checkedChanges, as the SDK's l5.l.
package sdk.pendo.io.r6;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding4.widget.RxCompoundButton;

import sdk.pendo.io.l5.l;

public final class c {

    private c() {
    }

    /** checkedChanges: the checked state now, then each change */
    public static l<Boolean> a(CompoundButton view) {
        return new l<>(RxCompoundButton.checkedChanges(view));
    }
}
