/*
 * Observable emitting Unit on every global layout pass of the view until the subscriber disposes;
 * it never completes or errors.
 */
package sdk.pendo.io.viewattach

import android.view.View
import android.view.ViewTreeObserver

import io.reactivex.rxjava3.android.MainThreadDisposable as AbstractDisposable
import sdk.pendo.io.mainthread.MainThreadGuard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewReadyObservable(
    @JvmField val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When the main-thread check fails, no listener is attached.
        if (!MainThreadGuard.checkMainThread(observer)) return

        val listener = LayoutListener(view, observer)
        // onSubscribe is called before registering so the observer holds the disposable before any
        // layout event can arrive.
        observer.onSubscribe(listener)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    class LayoutListener(
        @JvmField val view: View,
        @JvmField val observer: Observer<in Unit>
    ) : AbstractDisposable(), ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The disposed check stops emissions in the gap between dispose and the listener's
            // removal in onDispose.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Removing the listener releases the view tree's reference to this observer.
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
