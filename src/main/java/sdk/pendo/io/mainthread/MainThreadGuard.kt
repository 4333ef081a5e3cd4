/*
 * Rejects subscriptions made off the main thread: the observer gets an empty disposable and then
 * an IllegalStateException whose message ends with the current thread's name, and false tells the
 * caller to stop.
 */
package sdk.pendo.io.mainthread

import android.os.Looper

import androidx.annotation.RestrictTo

import app.flow.ConstantProvider485
import app.flow.StringDecoderF

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal object MainThreadGuard {

    @RestrictTo
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // onSubscribe must reach the observer before onError under the Rx contract.
            observer.onSubscribe(Disposable.empty())
            observer.onError(IllegalStateException(
                    (StringDecoderF.decode("", (ConstantProvider485.value() xor 0x6b55).toShort()) + Thread.currentThread().name)))
            return false
        }
        return true
    }
}
