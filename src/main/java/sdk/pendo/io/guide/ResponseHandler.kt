/*
 * Builds request bodies and turns server error responses into log output. reportError reads the
 * body, runs token validation only for fatal statuses, logs the body at debug level and passes it
 * through logError to logWarning. Only a 500 response whose JSON body has both a code and a
 * message, with code 999, reaches EventTracker.logGuideFailure. readBody serves both paths and
 * returns an empty string instead of null.
 */
package sdk.pendo.io.guide

import android.util.Pair
import app.flow.___5
import app.flow._u485u3c1
import app.flow._u5d9
import app.flow._u5d9_10
import app.flow.u13a2u5d7
import app.flow.u16au3c1
import app.flow.u3c1u3c1
import app.flow.u41aue18
import app.flow.u41du5d7
import app.flow.u41du5d9
import app.flow.u43du13a2
import app.flow.u43fu5d9
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.ue14
import sdk.pendo.io.event.GuideStep
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.network.responses.converters.gson.PendoGsonRequestBodyConverter
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator
import sdk.pendo.io.jwt.TokenException
import sdk.pendo.io.jvmtype.c0
import sdk.pendo.io.y2.e0
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

/**
 * Helpers for building request bodies and handling server responses.
 */
object ResponseHandler {

    /**
     * Does nothing unless the status is 500 and the body parses into a code and message pair.
     */
    private fun logWarning(statusCode: Int, errorString: String, responseBody: String) {
        if (statusCode == 500) {
            val errorCodeAndMessage = extractErrorCodeAndMessage(responseBody)
            if (errorCodeAndMessage != null) {
                val detailedError = errorString + " " + errorCodeAndMessage.second
                val seed = ___5.ρ()
                _u485u3c1.___14("", ((seed or 0x3301) and (seed.inv() or 13057.inv())).toShort(),
                    (___5.ρ() xor 0x55).toShort())
                val errorCode: Int? = errorCodeAndMessage.first
                // A null code or any code but 999 ends here, so only code 999 is recorded as a
                // guide failure.
                if (errorCode == null || errorCode != 999) {
                    return
                }
                val reason = GuideStep.ERROR_REASON_BACKEND
                val keySeed = ue14.ρ()
                val key = ((keySeed or 0x1308) and (keySeed.inv() or 4872.inv())).toShort()
                val codes = IntArray("".length)
                val reader = u4e4du4e49("")
                var index = 0
                while (reader.亲י()) {
                    val codePoint = reader.кי()
                    val charClass = u4e4cu5d9.Щ(codePoint)
                    val value = charClass.乌י(codePoint)
                    var sum = key.toInt()
                    var carry = index
                    // Adds index to key without the plus operator: xor gives the sum without
                    // carries, and the shifted and gives the carries, repeated until none remain;
                    // for sum 5 and carry 3 the pairs run (6,2), (4,4), (0,8), (8,0), ending at 8.
                    while (carry != 0) {
                        val partial = sum xor carry
                        carry = (sum and carry) shl 1
                        sum = partial
                    }
                    codes[index] = charClass.Эי(value - sum)
                    index++
                }
                // The failure text is the prefix built above, then the caller's error string, then
                // the full response body.
                EventTracker.logGuideFailure(reason, String(codes, 0, index) + errorString + responseBody)
            }
        }
    }

    /**
     * Statuses 401, 403, 406, 451 and 500 count as fatal; reportError runs token validation only
     * on bodies with these codes.
     */
    fun isFatalStatus(statusCode: Int): Boolean {
        return statusCode == 451 || statusCode == 500 || statusCode == 401 || statusCode == 403 || statusCode == 406
    }

    private fun logError(statusCode: Int, errorString: String?, responseBody: String) {
        // A null error string is passed on as an empty one, so the concatenation in logWarning
        // never prints null.
        logWarning(statusCode, errorString ?: "", responseBody)
    }

    /**
     * Passes the content with the converter's JSON media type to c0.a.a and returns its result
     * unchanged.
     */
    fun buildRequestBody(content: String): c0 {
        return c0.a.a(content, PendoGsonRequestBodyConverter.JSON_MEDIA_TYPE)
    }

    /**
     * Read and token failures are logged here and not rethrown, so callers never get an
     * IOException or TokenException from this method.
     */
    fun reportError(responseBody: okhttp3.ResponseBody, statusCode: Int) {
        try {
            var body = readBody(responseBody)
            if (isFatalStatus(statusCode)) {
                body = JsonWebTokenValidator.INSTANCE.validate(body) ?: ""
            }
            val prefixKey = (_u5d9_10.ρ() xor 0xffffac8b.toInt()).toShort()
            val seed = _u5d9_10.ρ()
            val prefix = u3c1u3c1.Ꭱ("", prefixKey,
                ((seed or 0xffff82b3.toInt()) and (seed.inv() or (-32077).inv())).toShort())
            PendoLogger.d(prefix + body)
            logError(statusCode, null, body)
        } catch (e: IOException) {
            PendoLogger.e(e, e.message)
        } catch (e: TokenException) {
            PendoLogger.e(e, e.message)
        }
    }

    fun logDebug(errorString: String) {
        PendoLogger.d(u43fu5d9.ท("", (_u5d9.ρ() xor 0x66b6).toShort()) + errorString)
    }

    /**
     * Returns the pair only when the body is a JSON object holding both keys; a body that is not
     * JSON, or a code that is not an int, throws JSONException, which is logged together with the
     * body before null is returned.
     */
    private fun extractErrorCodeAndMessage(body: String): Pair<Int, String>? {
        val seed = u41du5d9.ρ()
        val messageKey = u41du5d7.Ꭲ("",
            (((-21502).inv() and seed) or (seed.inv() and 0x53fd.inv())).toShort(),
            (u41du5d9.ρ() xor 0xffff9a31.toInt()).toShort())
        val codeSeed = _u5d9.ρ()
        val codeSeed1 = _u5d9.ρ()
        val codeKey = u16au3c1.ũ("",
            ((codeSeed or 0x4edf) and (codeSeed.inv() or 20191.inv())).toShort(),
            ((codeSeed1 or 0x2b51) and (codeSeed1.inv() or 11089.inv())).toShort())
        try {
            val json = JSONObject(body)
            if (json.has(codeKey) && json.has(messageKey)) {
                val message = json.getString(messageKey)
                val code = json.getInt(codeKey)
                return Pair(code, message)
            }
        } catch (e: JSONException) {
            val errorMessage = e.message
            val keySeed = ue14.ρ()
            val key = ((28370.inv() and keySeed) or (keySeed.inv() and 0x6ed2)).toShort()
            val codes = IntArray("".length)
            val reader = u4e4du4e49("")
            var index = 0
            while (reader.亲י()) {
                val codePoint = reader.кי()
                val charClass = u4e4cu5d9.Щ(codePoint)
                val value = charClass.乌י(codePoint)
                val mask = u13a2u5d7.ρ[index % u13a2u5d7.ρ.size].toInt()
                val mix = key + index
                codes[index] = charClass.Эי(value - ((mix.inv() and mask) or (mask.inv() and mix)))
                // (index and 1) plus (index or 1) equals index + 1; for index 2 it gives 0 + 3 =
                // 3.
                index = (index and 1) + (index or 1)
            }
            PendoLogger.d(e, errorMessage + String(codes, 0, index) + body)
        }
        return null
    }

    @Throws(IOException::class)
    fun readBody(responseBody: okhttp3.ResponseBody?): String = readBody(responseBody?.let { it as? e0 ?: e0(it) })

    @Throws(IOException::class)
    fun readBody(responseBody: e0?): String {
        if (responseBody != null) {
            val source = responseBody.o()
            source.a(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.c()
            val contentType = responseBody.n()
            if (contentType != null) {
                val seed = u41du5d9.ρ()
                val seed1 = u41du5d9.ρ()
                val charsetName = u43du13a2.К("",
                    ((seed or 0xffff970a.toInt()) and (seed.inv() or (-26870).inv())).toShort(),
                    ((seed1 or 0xffffcb91.toInt()) and (seed1.inv() or (-13423).inv())).toShort())
                try {
                    val charset = contentType.a(Charset.forName(charsetName))
                    if (responseBody.m() != 0L && charset != null) {
                        return buffer.n().a(charset)
                    }
                } catch (e: UnsupportedCharsetException) {
                    val logSeed = ___5.ρ()
                    PendoLogger.d(u41aue18.义("",
                        ((logSeed or 0x7407) and (logSeed.inv() or 29703.inv())).toShort()), *arrayOf<Any>())
                }
            }
        }
        return ""
    }
}
