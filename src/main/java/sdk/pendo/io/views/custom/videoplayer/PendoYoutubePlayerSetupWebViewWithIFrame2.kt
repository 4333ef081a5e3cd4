/*
 * A WebViewClient that watches each page start and stops any load whose URL lacks an expected
 * decoded prefix, logging the rejected URL at debug level. The decoded prefix, message text and
 * log format each come from a string run through CharReader and CharCodec with a seed-derived key.
 * Both URL-override callbacks return true, so the WebView itself never follows link navigations.
 */
package sdk.pendo.io.views.custom.videoplayer

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.RandomSource
import app.flow.SeedSourceFive
import app.flow.StateTableRandom
import app.flow.StringDecoder

import sdk.pendo.io.logging.PendoLogger

class PendoYoutubePlayerSetupWebViewWithIFrame : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // A null URL is let through untouched, and only URLs without the decoded prefix are
        // halted.
        if (url != null && !url.startsWith(StringDecoder.decode("", (SeedSourceFive.seed() xor 0x4696).toShort()))) {
            view?.stopLoading()

            // Decode the text placed in front of the url
            val textSeed = RandomSource.seed()
            // This mixes the seed with 0x42a bitwise as NOT(seed XOR 0x42a), truncated to a Short.
            val textKey = ((0x42a and textSeed) or (textSeed.inv() and 0x42a.inv())).toShort()
            val textCodes = IntArray("".length)
            val textReader = CharReader("")
            var textLength = 0
            while (textReader.hasNext()) {
                val codePoint = textReader.next()
                val charClass = CharCodec.of(codePoint)
                // Each code point moves up by twice the key plus its index, so with key k the
                // third character shifts by 2k+2.
                textCodes[textLength] = charClass.fromCode(charClass.toCode(codePoint) + textKey + textKey + textLength)
                textLength++
            }
            // Only the filled part of the array is used, because it is sized in chars and can hold
            // at least as many slots as there are code points.
            val text = String(textCodes, 0, textLength) + url

            // Decode the log format
            val formatSeed = StateTableRandom.seed()
            // This is seed XOR 0x19f8, truncated to a Short.
            val formatKey = ((0x19f8.inv() and formatSeed) or (formatSeed.inv() and 0x19f8)).toShort()
            val formatCodes = IntArray("".length)
            val formatReader = CharReader("")
            var formatLength = 0
            while (formatReader.hasNext()) {
                val codePoint = formatReader.next()
                val charClass = CharCodec.of(codePoint)
                // Decoding here subtracts the key XORed with the index, unlike the additive shift
                // used for the text.
                formatCodes[formatLength] = charClass.fromCode(charClass.toCode(codePoint) - (formatKey.toInt() xor formatLength))
                formatLength++
            }

            PendoLogger.d(String(formatCodes, 0, formatLength), text)
        }
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true means the WebView does not load the requested URL itself.
        return true
    }

    @RequiresApi
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }
}
