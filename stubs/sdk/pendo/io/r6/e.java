// Stands in for RxBinding's com.jakewharton.rxbinding4.widget.RxRadioGroup under the short name the SDK calls
// (sdk.pendo.io.r6.e, see ../shared/sdk-shortnames.md): a(RadioGroup) is checkedChanges, as the SDK's l5.l.
package sdk.pendo.io.r6;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding4.widget.RxRadioGroup;

import sdk.pendo.io.l5.l;

public final class e {

    private e() {
    }

    /** checkedChanges: the checked id now, then each change */
    public static l<Integer> a(RadioGroup view) {
        return new l<>(RxRadioGroup.checkedChanges(view));
    }
}
