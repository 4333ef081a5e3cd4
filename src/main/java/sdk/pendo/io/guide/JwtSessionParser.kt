/*
 * Turns a token into a JWTSessionData. decodeBody splits the token into segments and passes the
 * middle one to Base64.encodeToByteArray. parseSession reads those bytes as UTF-8 JSON through
 * Gson, moves the account and visitor IDs out of their data maps, and checks which of them arrived
 * against the caller's expected flags. A mismatch builds a message with buildErrorMessage and
 * throws, and any exception in the try block is logged and becomes a null result. parseSession is
 * synchronized on the shared object, so calls run one at a time.
 */
package sdk.pendo.io.guide

import android.content.Context

import androidx.annotation.VisibleForTesting

import java.nio.charset.StandardCharsets

import app.flow._u5d9_6
import app.flow.u13a1u4eb0
import app.flow.u13a2u5d7
import app.flow.u41du5d9
import app.flow.u481u908
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.u4e4eu4eb0
import app.flow.ue14
import app.flow.ue18u908

import sdk.pendo.io.R
import sdk.pendo.io.PendoCore
import sdk.pendo.io.encoding.Base64
import sdk.pendo.io.errors2.StateViolationException
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.models.JWTSessionData

object JwtSessionParser {
    @JvmField
    val instance: JwtSessionParser = this

    private const val REQUIRED_SEGMENTS = 3
    private const val BODY_INDEX = 1
    /**
     * These are bit flags combined with or, and expectedType uses the same encoding: 1 is visitor
     * only, 2 is account only, 3 is both.
     */
    private const val VISITOR_FLAG = 1
    private const val ACCOUNT_FLAG = 1 shl 1

    @Synchronized
    fun parseSession(jwtToken: String, signingKeyName: String, expectedType: Int): JWTSessionData? {
        // A token without exactly three segments yields null before any parsing or logging.
        val bodyBytes = decodeBody(jwtToken) ?: return null

        val jsonSessionString = String(bodyBytes, StandardCharsets.UTF_8)
        // Logs the whole decoded body at debug level, after a prefix returned by ue18u908.Ū.
        val logMask = ue14.ρ()
        PendoLogger.d(
            ue18u908.Ū("", (logMask xor 0xcc8).toShort(), (ue14.ρ() xor 0x73a).toShort()) + jsonSessionString
        )

        return try {
            val sessionResponse = external.sdk.pendo.io.gson.a().c().a()
                .fromJson(jsonSessionString, JWTSessionData::class.java)

            // ACCOUNT_FLAG when account data is present, plus VISITOR_FLAG when visitor data is present
            var receivedAccountOrVisitorFlag = 0

            sessionResponse.accountData?.let {
                // The map key is rebuilt one character at a time from the reader, each code
                // shifted by an amount derived from its position, keyStep and keyMask.
                val keyMask = (u13a1u4eb0.ρ() xor -25126).toShort().toInt()
                val keyStep = (u13a1u4eb0.ρ() xor -21703).toShort().toInt()
                val keyChars = IntArray("".length)
                val keyReader = u4e4du4e49("")
                var keyLength = 0
                while (keyReader.亲י()) {
                    val code = keyReader.кי()
                    val charClass = u4e4cu5d9.Щ(code)
                    val value = charClass.乌י(code)
                    keyChars[keyLength] = charClass.Эי(value - (keyLength * keyStep xor keyMask))
                    keyLength++
                }
                receivedAccountOrVisitorFlag = ACCOUNT_FLAG
                // The removed value is cast to String, so a missing key or a non-string value
                // throws here and the catch returns null.
                sessionResponse.accountId = it.remove(String(keyChars, 0, keyLength)) as String
            }

            sessionResponse.visitorData?.let {
                // Uses the same key-building loop, but the shift mixes in the shared table,
                // indexed by position modulo its size.
                val keyMask = (ue14.ρ() xor 0x5bfc).toShort().toInt()
                val keyChars = IntArray("".length)
                val keyReader = u4e4du4e49("")
                var keyLength = 0
                while (keyReader.亲י()) {
                    val code = keyReader.кי()
                    val charClass = u4e4cu5d9.Щ(code)
                    val value = charClass.乌י(code)
                    val table = u13a2u5d7.ρ
                    val key = table[keyLength % table.size].toInt() xor (keyMask + keyMask + keyLength)
                    keyChars[keyLength] = charClass.Эי(key + value)
                    keyLength++
                }
                // With both maps present the flag becomes 2 or 1 = 3.
                receivedAccountOrVisitorFlag = receivedAccountOrVisitorFlag or VISITOR_FLAG
                sessionResponse.visitorId = it.remove(String(keyChars, 0, keyLength)) as String
            }

            // The match must be exact: expecting 1 while the token carries both gives 3 != 1 and
            // throws, so extra data fails just as missing data does.
            if (receivedAccountOrVisitorFlag != expectedType) {
                val appContext = PendoCore.getAppContext()
                val errorMessage = buildErrorMessage(appContext, expectedType, jsonSessionString)
                throw StateViolationException(errorMessage)
            }

            // Stores the raw token and key name on the parsed object, which is the value of the
            // try and so the return value.
            sessionResponse.apply {
                jwt = jwtToken
                this.signingKeyName = signingKeyName
            }
        } catch (e: Exception) {
            // Builds the log prefix with the same kind of loop, logs it with the exception and a
            // suffix, then returns null.
            val prefixMask = (u13a1u4eb0.ρ() xor -3823).toShort().toInt()
            val prefixChars = IntArray("".length)
            val prefixReader = u4e4du4e49("")
            var prefixLength = 0
            while (prefixReader.亲י()) {
                val code = prefixReader.кי()
                val charClass = u4e4cu5d9.Щ(code)
                val value = charClass.乌י(code)
                prefixChars[prefixLength] = charClass.Эי(prefixMask + prefixMask + prefixLength + value)
                prefixLength++
            }
            val suffixMask = ue14.ρ()
            PendoLogger.e(
                e,
                String(prefixChars, 0, prefixLength) + e + u481u908.ธ("", (suffixMask xor 0x2fe9).toShort())
            )
            null
        }
    }

    @VisibleForTesting
    fun decodeBody(jwtToken: String): ByteArray? {
        // The separator comes from u4e4eu4eb0.Щ and is used as a regex pattern. Trailing empty
        // pieces are dropped before counting, so a token ending in separators counts only its
        // earlier parts.
        val separator = u4e4eu4eb0.Щ("", (u41du5d9.ρ() xor -14144).toShort())
        val parts = jwtToken.split(Regex(separator))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        return if (parts.size == REQUIRED_SEGMENTS) {
            // Only the middle segment is converted, and the other two segments are not examined.
            Base64.encodeToByteArray(parts[BODY_INDEX])
        } else null
    }

    @VisibleForTesting
    fun buildErrorMessage(context: Context, expectedType: Int, decodedBodyString: String): String {
        // The decoded body is inserted into the base format string, then expectation hints are
        // appended to it.
        val errorMessage = context.getString(R.string.pnd_error_jwt_body_format, decodedBodyString)
        return when {
            expectedType == VISITOR_FLAG -> {
                errorMessage + context.getString(R.string.pnd_expected_jwt_visitor_format)
            }

            expectedType == ACCOUNT_FLAG -> {
                errorMessage + context.getString(R.string.pnd_expected_jwt_account_format)
            }

            // Infix or binds tighter than ==, so this branch compares expectedType against 3.
            expectedType == VISITOR_FLAG or ACCOUNT_FLAG -> {
                errorMessage + context.getString(R.string.pnd_expected_jwt_account_format) + context.getString(R.string.pnd_expected_jwt_visitor_format)
            }

            else -> {
                // Any other expectedType drops the body message and returns only a string built
                // from the reader, the table and this mask.
                val mask = (_u5d9_6.ρ() xor 0x216d).toShort().toInt()
                val messageChars = IntArray("".length)
                val messageReader = u4e4du4e49("")
                var messageLength = 0
                while (messageReader.亲י()) {
                    val code = messageReader.кי()
                    val charClass = u4e4cu5d9.Щ(code)
                    val value = charClass.乌י(code)
                    val table = u13a2u5d7.ρ
                    messageChars[messageLength] =
                        charClass.Эי(value - (table[messageLength % table.size].toInt() xor (mask + messageLength)))
                    messageLength++
                }
                String(messageChars, 0, messageLength)
            }
        }
    }
}
