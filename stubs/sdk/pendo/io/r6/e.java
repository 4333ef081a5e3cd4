// Stands in for RxBinding's com.jakewharton.rxbinding4.widget.RxRadioGroup under the short name the SDK calls
// (sdk.pendo.io.r6.e, see ../shared/sdk-shortnames.md); RxBinding is served only as an AAR. a(RadioGroup) is
// checkedChanges: the checked button's id at once, then on each change to another id, its listener removed on dispose.
package sdk.pendo.io.r6;

import android.widget.RadioGroup;

import io.reactivex.rxjava3.core.Observable;

import sdk.pendo.io.l5.l;

public final class e {

    private e() {
    }

    /** checkedChanges */
    public static l<Integer> a(RadioGroup view) {
        return new l<>(Observable.<Integer>create(emitter -> {
            emitter.onNext(view.getCheckedRadioButtonId());
            view.setOnCheckedChangeListener((group, checkedId) -> emitter.onNext(checkedId));
            emitter.setCancellable(() -> view.setOnCheckedChangeListener(null));
        }).distinctUntilChanged());
    }
}
