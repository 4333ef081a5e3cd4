/*
 * Creates an observable that emits Unit each time the view detaches from its window.
 */
package sdk.pendo.io.viewattach

import android.view.View

import androidx.annotation.CheckResult

import io.reactivex.rxjava3.core.Observable

@CheckResult
internal fun View.detachObservable(): Observable<Unit> = ViewAttachObservable(this, false)
