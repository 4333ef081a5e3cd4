/*
 * Wraps a response body so that reading it fails once it passes a byte limit given in a request
 * header.
 */
package sdk.pendo.io.response

import sdk.pendo.io.timeout.m
import sdk.pendo.io.y2.d0
import sdk.pendo.io.y2.e0
import sdk.pendo.io.jvmtype.w

/** Wraps the response body so that reading it fails beyond the limit named in the request header. */
class SizeLimitInterceptor : w {

    override fun a(chain: w.a): d0 {
        val request = chain.a()
        val builder = request.h()
        builder.a(LIMIT_HEADER)

        var response = chain.a(builder.a())
        // The `!!` throws NullPointerException when the response has no body.
        val body = response.b()!!
        // The header is looked up on the original request, not the one sent onward, and only its
        // first value is used.
        val headerValue = request.b(LIMIT_HEADER).firstOrNull()

        if (headerValue != null) {
            // Text that is not a number gives null and leaves the response unchanged. For example,
            // "5000" caps reading at 5000 bytes.
            val maxLength = headerValue.toLongOrNull()
            if (maxLength != null) {
                // The limit error surfaces later, when the caller reads past it, not during
                // interception.
                response = response
                        .v()
                        .a(e0.f.a(m.a(m.a(LimitedInputStream(body.a(), maxLength))), body.n(), body.m()))
                        .a() ?: response
            }
        }
        return response
    }

    companion object {
        private const val LIMIT_HEADER = ""
    }
}
