package sdk.pendo.io.viewattach

import android.view.View
import android.view.ViewTreeObserver

import sdk.pendo.io.disposables.AbstractDisposable
import sdk.pendo.io.mainthread.MainThreadGuard
import sdk.pendo.io.reactive.Observable
import sdk.pendo.io.reactive.Observer

internal class ViewReadyObservable(
    @JvmField val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!MainThreadGuard.checkMainThread(observer)) return

        val listener = LayoutListener(view, observer)
        observer.onSubscribe(listener)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    class LayoutListener(
        @JvmField val view: View,
        @JvmField val observer: Observer<in Unit>
    ) : AbstractDisposable(), ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun dispose() {
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
