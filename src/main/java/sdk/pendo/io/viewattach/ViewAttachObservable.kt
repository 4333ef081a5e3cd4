/*
 * Turns a view's attach-state callbacks into an Observable of Unit, with one listener for each
 * subscriber. Subscribing works only on the main thread. The listener doubles as the observer's
 * disposable, and disposing it unregisters it from the view.
 */
package sdk.pendo.io.viewattach

import android.view.View

import io.reactivex.rxjava3.android.MainThreadDisposable as AbstractDisposable
import sdk.pendo.io.mainthread.MainThreadGuard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

// Emits on attach when callOnAttach is true, otherwise on detach
internal class ViewAttachObservable(private val view: View, private val callOnAttach: Boolean) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!MainThreadGuard.checkMainThread(observer)) {
            return
        }
        val listener = ViewAttachListener(view, callOnAttach, observer)
        // The disposable is handed over before registration so the observer can dispose before any
        // callback arrives.
        observer.onSubscribe(listener)
        view.addOnAttachStateChangeListener(listener)
    }

    private class ViewAttachListener(private val view: View, private val callOnAttach: Boolean, private val observer: Observer<in Unit>) :
        AbstractDisposable(), View.OnAttachStateChangeListener {

        /**
         * RxAndroid's MainThreadDisposable runs this on the main thread even when dispose is
         * called from another thread.
         */
        override fun onDispose() {
            view.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {
            // The disposal check drops callbacks that arrive after dispose but before the listener
            // is removed.
            if (callOnAttach && !isDisposed()) {
                observer.onNext(Unit)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (!callOnAttach && !isDisposed()) {
                observer.onNext(Unit)
            }
        }
    }
}
