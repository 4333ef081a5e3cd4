package sdk.pendo.io.errors

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object KeyFetcher {
    /**
     * Enqueues [call] on the IO dispatcher, suspends until it completes, and
     * returns the raw response body bytes.
     *
     * Cancelling the coroutine also cancels [call].
     *
     * @param call The call to enqueue.
     * @return Raw bytes of the response body.
     * @throws java.io.IOException if the call fails, the response is unsuccessful or it has no body.
     */
    @JvmStatic
    suspend fun fetch(call: sdk.pendo.io.y2.e): ByteArray = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            call.a(object : sdk.pendo.io.y2.f {
                override fun a(call: sdk.pendo.io.y2.e, e: IOException) {
                    if (!cont.isCancelled) cont.resumeWithException(e)
                }

                override fun a(call: sdk.pendo.io.y2.e, response: sdk.pendo.io.y2.d0) {
                    try {
                        val bytes = response.b()?.b()
                        if (!response.s()) {
                            cont.resumeWithException(
                                IOException("" + response.o())
                            )
                        } else if (bytes != null) {
                            cont.resume(bytes)
                        } else {
                            cont.resumeWithException(IOException(""))
                        }
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                }
            })

            cont.invokeOnCancellation {
                try {
                    call.cancel()
                } catch (e: Throwable) {
                    // ignore
                }
            }
        }
    }
}
