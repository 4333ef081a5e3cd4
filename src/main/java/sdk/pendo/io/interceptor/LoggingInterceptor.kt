/*
 * Logs each HTTP exchange that passes through an OkHttp chain to a file writer opened once at
 * construction. intercept forwards the request unchanged, then passes either the response or the
 * caught exception, along with the request URL, to a formatter. The formatter fills an
 * AttributeSet2 with keyed fields and a timestamp. The string form of that set is appended as one
 * line through the shared writer. Exceptions thrown while filling the fields are caught and
 * reported through PendoLogger, so the exchange still returns or rethrows as usual.
 */
package sdk.pendo.io.interceptor

import app.flow.___5
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u13a1u4eb0
import app.flow.u16cu3c1
import app.flow.u43fu5d9
import app.flow.u480u4eb0
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.u909
import app.flow.ue14
import app.flow.ue14u908
import sdk.pendo.io.PendoCore
import sdk.pendo.io.m0.l as AttributeSet2
import sdk.pendo.io.cache2.BufferedFileWriter
import sdk.pendo.io.cache2.FileCache
import sdk.pendo.io.guide.ResponseHandler
import okhttp3.Interceptor
import okhttp3.Response
import sdk.pendo.io.logging.PendoLogger

/** Writes the URL of each request together with its response or error to a log file. */
internal class LoggingInterceptor : Interceptor {
    /**
     * Nullable; when null, writeLog skips every line through the safe call.
     */
    @JvmField
    val logger: BufferedFileWriter?

    init {
        val fileCache = FileCache.getInstance()
        val filesDir = PendoCore.appContext.filesDir
        val seed = ue14.ρ()
        // The file name is computed at runtime from the seed; the seed is xored with the constant,
        // written with and/or, and narrowed to 16 bits by toShort.
        var returned = u16cu3c1.י("", ((2942.inv() and seed) or (seed.inv() and 0xb7e)).toShort())
        logger = fileCache.open(returned, filesDir)
    }

    /**
     * Proceeds exactly once; an exception is logged with the URL and rethrown unchanged, so
     * callers see the same failure they would without this interceptor.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Despite its name, timer holds the request URL; it is read before proceeding so that the
        // error path can still log it.
        val timer = request.url
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            val error = e.toString()
            logError(error, timer.toString())
            throw e // Re-throw the exception after logging
        }
        logResponse(response, timer.toString())
        return response
    }

    private fun logResponse(response: Response, url: String){
        val responseLog = formatResponse(response, url)
        return writeLog(responseLog)
    }
    private fun logError(error: String, url: String){
        val responseLog = formatError(error, url)
        return writeLog(responseLog)
    }

    /**
     * Adds three fields: the body text from ResponseHandler, the status code followed by the URL,
     * and the current time in milliseconds. The keys for the last two are built by the loops
     * below. If any step throws, the fields added so far are kept and logged with the exception.
     */
    private fun formatResponse(response: Response, url: String): String {
        val attributes = AttributeSet2()
        try {
            val responseFormat = "${response.code} $url"
            val responseRead = ResponseHandler.readBody(response.body)

            val bodyKey = (u13a1u4eb0.ρ() xor -28706).toShort()
            val bodySeed = u13a1u4eb0.ρ()
            attributes.add(
                u909.___13("", bodyKey, (((-30286).inv() and bodySeed) or (bodySeed.inv() and 0x764d.inv())).toShort()),
                responseRead
            )

            val codeKey = (_u5d9_6.ρ() xor 0xf2d).toShort().toInt()
            // One slot per char of the source text bounds codeLength, since a string never has
            // more code points than chars.
            val codeChars = IntArray("".length)
            val codeReader = u4e4du4e49("")
            var codeLength = 0
            // Builds the key one code point at a time: each value is lowered by twice codeKey plus
            // the current index, then re-encoded.
            while (codeReader.亲י()) {
                val next = codeReader.кי()
                val charType = u4e4cu5d9.Щ(next)
                val value = charType.乌י(next)
                var shift = codeKey + codeKey
                var carry = codeLength
                // Adds carry into shift without using +: each pass xors the partial sum and moves
                // the shared bits left until none remain. For example, shift 3 and carry 1 give 2
                // and 2, then 0 and 4, ending at 4.
                while (carry != 0) {
                    val sum = shift xor carry
                    carry = (shift and carry) shl 1
                    shift = sum
                }
                codeChars[codeLength] = charType.Эי(value - shift)
                var step = 1
                // Increments codeLength by one using the same carry technique.
                while (step != 0) {
                    val sum = codeLength xor step
                    step = (codeLength and step) shl 1
                    codeLength = sum
                }
            }
            attributes.add(String(codeChars, 0, codeLength), responseFormat)

            val timeSeed = ue14.ρ()
            // Written with and/or, this is the seed xor the constant, narrowed to 16 bits.
            val timeKey = ((11043.inv() and timeSeed) or (timeSeed.inv() and 0x2b23)).toShort().toInt()
            val stepSeed = ue14.ρ()
            // Also an xor of seed and constant, using the form (a or b) and (not a or not b).
            val timeStep = ((stepSeed or 0x8f5) and (stepSeed.inv() or 2293.inv())).toShort().toInt()
            val timeChars = IntArray("".length)
            val timeReader = u4e4du4e49("")
            var timeLength = 0
            while (timeReader.亲י()) {
                val next = timeReader.кי()
                val charType = u4e4cu5d9.Щ(next)
                val value = charType.乌י(next)
                val product = timeLength * timeStep
                // Each code point is raised by timeKey xor (index times timeStep).
                timeChars[timeLength] = charType.Эי(((timeKey.inv() and product) or (product.inv() and timeKey)) + value)
                var step = 1
                while (step != 0) {
                    val sum = timeLength xor step
                    step = (timeLength and step) shl 1
                    timeLength = sum
                }
            }
            // The time recorded is when the line is formatted, not when the request was sent.
            attributes.add(String(timeChars, 0, timeLength), System.currentTimeMillis())
        } catch (e: Exception) {
            // Builds a message prefix in the same way, then logs the exception together with
            // whatever attributes were added before the failure.
            val seed = _u5d9_10.ρ()
            val key = ((seed or -31033) and (seed.inv() or (-31033).inv())).toShort().toInt()
            val chars = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val next = reader.кי()
                val charType = u4e4cu5d9.Щ(next)
                val value = charType.乌י(next)
                var shift = key
                var carry = length
                while (carry != 0) {
                    val sum = shift xor carry
                    carry = (shift and carry) shl 1
                    shift = sum
                }
                chars[length] = charType.Эי(value - shift)
                var step = 1
                while (step != 0) {
                    val sum = length xor step
                    step = (length and step) shl 1
                    length = sum
                }
            }
            PendoLogger.d(e, "${String(chars, 0, length)}$attributes")
        }
        return attributes.toString()
    }

    /**
     * Records the exception text, the URL and the current time. errorKey is built before the try,
     * so an exception while building it is not caught here.
     */
    private fun formatError(error: String,url: String): String {
        val attributes = AttributeSet2()
        val errorSeed = _u5d9_10.ρ()
        val errorKey = u43fu5d9.ท("", (((-32292).inv() and errorSeed) or (errorSeed.inv() and 0x7e23.inv())).toShort())
        try {
            attributes.add(errorKey, error)
            val urlSeed = _u5d9_10.ρ()
            val urlSeedNext = _u5d9_10.ρ()
            attributes.add(
                ue14u908.`_҅`(
                    "",
                    ((urlSeed or -4002) and (urlSeed.inv() or (-4002).inv())).toShort(),
                    (((-10849).inv() and urlSeedNext) or (urlSeedNext.inv() and 0x2a60.inv())).toShort()
                ),
                url
            )
            val timeSeed = ue14.ρ()
            attributes.add(
                u480u4eb0.ח("", ((13590.inv() and timeSeed) or (timeSeed.inv() and 0x3516)).toShort()),
                System.currentTimeMillis()
            )
        } catch (e: Exception) {
            val seed = ___5.ρ()
            val key = ((5798.inv() and seed) or (seed.inv() and 0x16a6)).toShort().toInt()
            val chars = IntArray("".length)
            val reader = u4e4du4e49("")
            var length = 0
            while (reader.亲י()) {
                val next = reader.кי()
                val charType = u4e4cu5d9.Щ(next)
                val value = charType.乌י(next)
                var shift = key
                var carry = key
                // With carry starting equal to key, this loop leaves shift at twice key.
                while (carry != 0) {
                    val sum = shift xor carry
                    carry = (shift and carry) shl 1
                    shift = sum
                }
                // (a and b) + (a or b) equals a + b, so offset is twice key plus the index; for
                // example, key 1 at index 2 gives 4.
                val offset = (shift and length) + (shift or length)
                chars[length] = charType.Эי((offset and value) + (offset or value))
                length++
            }
            PendoLogger.d(e, "${String(chars, 0, length)}$attributes")
        }
        return attributes.toString()
    }

    /**
     * The appended newline keeps each exchange on its own line.
     */
    private fun writeLog(logLine: String) {
        logger?.write(logLine + "\n")
    }
}
