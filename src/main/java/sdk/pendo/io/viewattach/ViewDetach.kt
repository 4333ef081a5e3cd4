package sdk.pendo.io.viewattach

import android.view.View

import androidx.annotation.CheckResult

import sdk.pendo.io.reactive.Observable

@CheckResult
internal fun View.detachObservable(): Observable<Unit> = ViewReadyObservable(this)
