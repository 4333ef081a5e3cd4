/*
 * Installs a process-wide uncaught exception handler and an RxJava global error handler as soon as
 * an instance is constructed. On a crash, the handler builds a string, reports the throwable
 * through EventTracker.trackError, and then passes the same thread and throwable to the default
 * handler that existed before construction, so earlier crash handling still runs. Errors reaching
 * RxJava's error handler go to ExceptionLogger, which drops those the filter rejects and picks a
 * log level by type. Constructing a second instance chains onto the first instance's handler.
 */
package sdk.pendo.io.errors2

import app.flow.___5
import app.flow._u485u429
import app.flow._u5d9
import app.flow._u5d9_10
import app.flow._u5d9_6
import app.flow.u16cu3c1
import app.flow.u3c1u13a2
import app.flow.u42f
import app.flow.u43du13a2
import app.flow.u480u4eb0
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import app.flow.ue14
import app.flow.ue14u908
import app.flow.ue18u908
import sdk.pendo.io.exceptions.WarningException
import sdk.pendo.io.guide.ErrorFilter
import sdk.pendo.io.guide.EventTracker
import sdk.pendo.io.logging.PendoLogger
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException

class CrashHandler {
    /**
     * Property initializers run before the init block, so this holds the handler from before the
     * replacement; it is null when none was set, and forwarding is then skipped.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    // Reports the crash, then hands it on to the handler that was installed before
    private val crashHandler = Thread.UncaughtExceptionHandler { thread: Thread, throwable: Throwable ->
        val prefixSeed = ___5.ρ()
        val suffixSeed = ___5.ρ()
        // Built but never used
        val message = ue14u908.`_҅`(
            "",
            ((prefixSeed or 0x57af) and (prefixSeed.inv() or 22447.inv())).toShort(),
            ((suffixSeed or 0x45da) and (suffixSeed.inv() or 17882.inv())).toShort()
        ) + throwable.message
        val tagSeed = _u5d9_6.ρ()
        u480u4eb0.ח("", ((30808.inv() and tagSeed) or (tagSeed.inv() and 0x7858)).toShort())
        val sourceSeed = _u485u429.ρ()
        // The key is fixed for the whole loop; only the index term below changes per character.
        val sourceKey = ((sourceSeed or 0x2521) and (sourceSeed.inv() or 9505.inv())).toShort().toInt()
        val sourceCodes = IntArray("".length)
        val sourceReader = u4e4du4e49("")
        var sourceLength = 0
        // Each code is shifted up by twice the key plus its index, since (k and k) + (k or k)
        // equals 2k; key 3, index 1 and value 10 give 17.
        while (sourceReader.亲י()) {
            val codePoint = sourceReader.кי()
            val charClass = u4e4cu5d9.Щ(codePoint)
            sourceCodes[sourceLength] = charClass.Эי(
                (sourceKey and sourceKey) + (sourceKey or sourceKey) + sourceLength + charClass.乌י(codePoint)
            )
            sourceLength++
        }
        // The error is reported with a null second argument and the string built above as the
        // third.
        EventTracker.trackError(throwable, null, String(sourceCodes, 0, sourceLength))

        // Forwarding comes after reporting, so the tracking call runs before the earlier handler,
        // which may end the process.
        previousHandler?.uncaughtException(thread, throwable)
    }

    init {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        registerErrorHandler()
    }

    private fun registerErrorHandler() {
        // Replaces any RxJava error handler set earlier; calling ExceptionLogger like a function
        // runs its invoke.
        RxJavaPlugins.setErrorHandler { error: Throwable -> ExceptionLogger(error) }
    }

    // Logs errors delivered through the plugin error hook
    object ExceptionLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Filtered-out errors return before anything is logged, including the info line.
            if (!ErrorFilter.isLoggable(throwable)) {
                return
            }
            val infoSeed = ue14.ρ()
            PendoLogger.i(u3c1u13a2.ई("", ((infoSeed or 0x1ca2) and (infoSeed.inv() or 7330.inv())).toShort()))
            // Falls back to the throwable itself when it has no cause.
            val cause = throwable.cause ?: throwable
            // Warnings return before the suffix below is built.
            if (throwable is WarningException) {
                PendoLogger.w(
                    u43du13a2.К("", (_u5d9.ρ() xor 0x6107).toShort(), (_u5d9.ρ() xor 0x358d).toShort()),
                    cause
                )
                return
            }
            val isNetworkError = throwable is IOException || throwable is SocketException
            val suffixKey = (___5.ρ() xor 0x1d0a).toShort().toInt()
            val suffixCodes = IntArray("".length)
            val suffixReader = u4e4du4e49("")
            var suffixLength = 0
            while (suffixReader.亲י()) {
                val codePoint = suffixReader.кי()
                val charClass = u4e4cu5d9.Щ(codePoint)
                val doubled = (suffixKey and suffixKey) + (suffixKey or suffixKey)
                // Since (a and b) + (a or b) equals a + b, shift is 3k and each code drops by 3k
                // plus its index; key 2, index 4 and value 20 give 10.
                val shift = (doubled and suffixKey) + (doubled or suffixKey)
                suffixCodes[suffixLength] = charClass.Эי(
                    charClass.乌י(codePoint) - ((shift and suffixLength) + (shift or suffixLength))
                )
                suffixLength++
            }
            val suffix = String(suffixCodes, 0, suffixLength)
            // Network errors are tested first, then interruption; anything else is logged at error
            // level.
            when {
                isNetworkError -> {
                    val debugSeed = _u485u429.ρ()
                    PendoLogger.d(
                        u42f.Я("", ((debugSeed or 0x3f28) and (debugSeed.inv() or 16168.inv())).toShort()) +
                            cause + suffix
                    )
                }
                throwable is InterruptedException -> {
                    PendoLogger.d(
                        ue18u908.Ū("", (_u5d9_6.ρ() xor 0x340f).toShort(), (_u5d9_6.ρ() xor 0x6f23).toShort()) +
                            cause + suffix
                    )
                }
                else -> {
                    val builder = StringBuilder()
                    val errorSeed = ue14.ρ()
                    // Here each code drops by (index times step) xor key; step 3, key 5 and index
                    // 2 give 6 xor 5 = 3, so value 10 becomes 7.
                    val errorKey = ((errorSeed or 0x78eb) and (errorSeed.inv() or 30955.inv())).toShort().toInt()
                    val errorStep = (ue14.ρ() xor 0x26e5).toShort().toInt()
                    val errorCodes = IntArray("".length)
                    val errorReader = u4e4du4e49("")
                    var errorLength = 0
                    while (errorReader.亲י()) {
                        val codePoint = errorReader.кי()
                        val charClass = u4e4cu5d9.Щ(codePoint)
                        errorCodes[errorLength] = charClass.Эי(
                            charClass.乌י(codePoint) - ((errorLength * errorStep) xor errorKey)
                        )
                        errorLength++
                    }
                    // Only this branch passes the throwable itself to the logger; the message is
                    // the built prefix, then the cause, then a trailing string.
                    PendoLogger.e(
                        throwable,
                        builder.append(String(errorCodes, 0, errorLength)).append(cause)
                            .append(u16cu3c1.י("", (_u5d9_10.ρ() xor 0xffffd7db.toInt()).toShort())).toString()
                    )
                }
            }
        }
    }

    companion object
}
