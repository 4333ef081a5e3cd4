package sdk.pendo.io.mainthread

import android.os.Looper

import androidx.annotation.RestrictTo

import app.flow.ConstantProvider485
import app.flow.StringDecoderF

import sdk.pendo.io.reactive.Observer
import sdk.pendo.io.schedulers.Schedulers

internal object MainThreadGuard {

    @RestrictTo
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Schedulers.emptyDisposable())
            observer.onError(IllegalStateException(
                    (StringDecoderF.decode("", (ConstantProvider485.value() xor 0x6b55).toShort()) + Thread.currentThread().name)))
            return false
        }
        return true
    }
}
