// Stands in for RxBinding's com.jakewharton.rxbinding4.widget.RxCompoundButton under the short name the SDK calls
// (sdk.pendo.io.r6.c, see ../shared/sdk-shortnames.md); RxBinding is served only as an AAR. a(CompoundButton) is
// checkedChanges: the button's checked state at once, then on each change, its listener removed on dispose.
package sdk.pendo.io.r6;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.core.Observable;

import sdk.pendo.io.l5.l;

public final class c {

    private c() {
    }

    /** checkedChanges */
    public static l<Boolean> a(CompoundButton view) {
        return new l<>(Observable.<Boolean>create(emitter -> {
            emitter.onNext(view.isChecked());
            view.setOnCheckedChangeListener((button, isChecked) -> emitter.onNext(isChecked));
            emitter.setCancellable(() -> view.setOnCheckedChangeListener(null));
        }));
    }
}
