/*
 * Decides whether writing backend responses to a file applies. isAvailable accepts only a
 * non-blank environment name that matches, ignoring case, one of two names decoded at runtime, and
 * then defers to AppSettings with the given context. One shared instance is created on first
 * access through the companion.
 */
package sdk.pendo.io.env

import android.content.Context

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.SeedSourceFive
import app.flow.SeedSourceTen
import app.flow.TextDecoder

import sdk.pendo.io.guide.AppSettings

class EnvironmentCheck {
    companion object {
        // Lazily created on first access.
        private var sharedInstance: EnvironmentCheck? = null
            get() {
                // Created on the first get and kept afterward, so the !! in instance never sees
                // null.
                if (field == null) {
                    field = EnvironmentCheck()
                }
                return field
            }

        val instance: EnvironmentCheck
            get() = sharedInstance!!
    }

    fun isAvailable(env: String?, context: Context?): Boolean {
        var result = false
        // A blank or null env, or a null context, returns false without asking AppSettings.
        if (!env.isNullOrBlank() && context != null) {
            var matches = true
            // Decode the first obfuscated environment name.
            val rho = SeedSourceTen.seed()
            val key = (((-26043).inv() and rho) or (rho.inv() and 0x65ba.inv())).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                codes[index] = charClass.fromInt(charClass.toInt(code) - (key + index))
                index++
            }
            // The second name is decoded only when the first does not match; matches stays true if
            // either name equals env.
            if (!String(codes, 0, index).equals(env, ignoreCase = true)) {
                val firstKey = (SeedSourceFive.seed() xor 0x5361).toShort()
                val rho2 = SeedSourceFive.seed()
                val secondKey = ((26764.inv() and rho2) or (rho2.inv() and 0x688c)).toShort()
                if (!TextDecoder.decode("", firstKey, secondKey).equals(env, ignoreCase = true)) {
                    matches = false
                }
            }
            if (matches) {
                // Even when a name matches, the result is whatever the app setting reports for
                // this context.
                result = AppSettings.isWriteBackendResponseToFile(context)
            }
        }
        return result
    }
}
