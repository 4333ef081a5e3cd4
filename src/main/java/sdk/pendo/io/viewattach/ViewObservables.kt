/*
 * Public entry points for the internal attach and detach observables; each subscription must be
 * made on the main thread.
 */
package sdk.pendo.io.viewattach

import android.view.View

import androidx.annotation.CheckResult

import io.reactivex.rxjava3.core.Observable

@CheckResult
fun View.attachEvents(): Observable<Unit> = attachObservable()

@CheckResult
fun View.detachEvents(): Observable<Unit> = detachObservable()
