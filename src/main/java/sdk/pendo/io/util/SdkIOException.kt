/*
 * Wraps an HTTP/2 ErrorCode in an IOException, keeping it in the public detail field and using a
 * built prefix plus the code's text as the message.
 */
package sdk.pendo.io.util

import app.flow.u41aue18
import app.flow.ue14
import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class SdkIOException(@JvmField val detail: ErrorCode) :
    IOException(buildMessage(detail)) {

    private companion object {
        private fun buildMessage(detail: ErrorCode): String {
            val seed = ue14.ρ()
            return u41aue18.义("", ((seed or 0x63a7) and (seed.inv() or 25511.inv())).toShort()) + detail
        }
    }
}
