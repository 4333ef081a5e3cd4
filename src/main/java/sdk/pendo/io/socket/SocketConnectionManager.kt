/*
 * Owns one socket client that the SDK's test, capture, pair and debug modes share. It builds the
 * client's options, subscribes handler objects to incoming event names and tears the client down.
 * Every named method passes a fixed code to dispatch2, and the branch taken is the code's
 * remainder modulo a divisor mixed from SeedState, so the mapping from method to branch depends on
 * that seed. The volatile socketClient field is the shared state: the setup and teardown branches
 * replace or release it, while the first three branches read it and return null when no client
 * exists.
 */
package sdk.pendo.io.socket

import android.text.TextUtils
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CodeDecoder
import app.flow.ConstantProvider485
import app.flow.ConstantSource
import app.flow.KeyDecoder
import app.flow.KeyTable
import app.flow.LabelDecoder
import app.flow.MersenneTwister
import app.flow.NameDecoder
import app.flow.PhraseDecoder
import app.flow.RandomSource
import app.flow.RandomSource2
import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.SignDecoder
import app.flow.StateTableRandom
import app.flow.SymbolDecoder
import app.flow.TermDecoder
import app.flow.TextDecoder
import app.flow.TokenDecoder
import app.flow.WordDecoder
import sdk.pendo.io.PendoCore
import sdk.pendo.io.capture2.DebugModeManager
import sdk.pendo.io.debugevents.EventType
import sdk.pendo.io.events5.CaptureModeEnterHandler
import sdk.pendo.io.events5.CaptureModeExitHandler
import sdk.pendo.io.events5.CaptureScreenReceivedHandler
import sdk.pendo.io.events5.DebugModeEnterHandler
import sdk.pendo.io.events5.DebugModeExitHandler
import sdk.pendo.io.events5.GenericLogHandler
import sdk.pendo.io.events5.MessageLogHandler
import sdk.pendo.io.events5.MessageLogger
import sdk.pendo.io.events5.PairModeUpdateHandler
import sdk.pendo.io.events5.PreviewOnDeviceHandler
import sdk.pendo.io.events5.ResetStateHandler
import sdk.pendo.io.events5.SocketConnectedHandler
import sdk.pendo.io.events5.SocketDisconnectHandler
import sdk.pendo.io.events5.TestModeEnterHandler
import sdk.pendo.io.events5.TestModeExitHandler
import sdk.pendo.io.guide.AppSettings
import sdk.pendo.io.guide.DeviceInfo
import sdk.pendo.io.guide.EndpointUrls
import sdk.pendo.io.guide2.GuideStateController
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.network.interfaces.NetworkClient
import sdk.pendo.io.views.listener.FloatingListenerButton
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

/**
 * Holds the socket used by the test, capture and debug modes, registers the
 * handlers for its events and connects or releases it.
 */
object SocketConnectionManager {

    /**
     * Volatile so that a client assigned inside the locked setup branch is seen by threads that
     * subscribe or emit without the lock. It is null until setup succeeds and null again after the
     * branch that clears it.
     */
    @Volatile
    @JvmField
    var socketClient: sdk.pendo.io.z6.e? = null
    /**
     * Handler objects are created once with this object and reused across reconnects, and setup
     * attaches each to one or more event names. This one holds a SocketConnectedHandler and is
     * attached under two distinct names built at runtime.
     */
    @JvmField
    val testModeEnterHandler = SocketConnectedHandler()
    /**
     * Holds a SocketDisconnectHandler, attached under one name built at runtime.
     */
    @JvmField
    val testModeExitHandler = SocketDisconnectHandler()
    /**
     * Holds a MessageLogger, attached to EVENT_TERMINATE.
     */
    @JvmField
    val terminateHandler = MessageLogger()
    @JvmField
    val pairedModeHandler = PairModeUpdateHandler()
    @JvmField
    val resetStateHandler = ResetStateHandler()
    @JvmField
    val previewHandler = PreviewOnDeviceHandler()
    /**
     * Holds a CaptureModeEnterHandler, attached to EVENT_CAPTURE_MODE_ENTER.
     */
    @JvmField
    val defaultEventHandler = CaptureModeEnterHandler()
    /**
     * Holds a CaptureModeExitHandler, attached to EVENT_CAPTURE_MODE_EXIT.
     */
    @JvmField
    val pairedModeUpdateHandler = CaptureModeExitHandler()
    @JvmField
    val captureScreenHandler = CaptureScreenReceivedHandler()
    /**
     * Holds a TestModeEnterHandler, attached to EVENT_TEST_MODE_ENTER.
     */
    @JvmField
    val captureEnterHandler = TestModeEnterHandler()
    @JvmField
    val captureExitHandler = TestModeExitHandler()
    @JvmField
    val debugEnterHandler = DebugModeEnterHandler()
    @JvmField
    val debugExitHandler = DebugModeExitHandler()
    /**
     * Shared by three subscriptions: two names built at runtime plus EVENT_INVALID.
     */
    @JvmField
    val invalidEventHandler = MessageLogHandler()
    /**
     * Shared by three subscriptions, all under names built at runtime.
     */
    @JvmField
    val eventHandler = GenericLogHandler()

    /**
     * Runs once, on first access to this object. When the app URL stored in settings is non-empty,
     * the deep link URI is set to the endpoint fallback URL, and an empty or null URL leaves it
     * untouched. An app URL that URI.create cannot parse throws IllegalArgumentException out of
     * the initializer.
     */
    init {
        val appUrl = AppSettings.getAppUrl(PendoCore.getAppContext())
        if(!TextUtils.isEmpty(appUrl)) {
            if(URI.create(appUrl) != null) {
                DebugModeManager.setDeepLinkUri(EndpointUrls.instance.getFallbackUrl())
            }
        }
        // Obtains the GuideStateController singleton at initialization, before branch 8 can call
        // resetSession on it.
        GuideStateController.getInstance()
    }

    /**
     * Public entry that accepts any code, for callers that hold a code rather than a named method.
     */
    fun dispatch(code: Int, vararg args: Any?): Any? {
        return dispatch2(code, *args)
    }

    /**
     * A null result, whether from a missing client or from a branch that returns nothing, gives
     * null; any other result is cast to Emitter.
     */
    fun getClient(event: String?): io.socket.emitter.Emitter? {
        dispatch2(27819, event)?.let { return it as io.socket.emitter.Emitter? }
        return null
    }

    fun subscribe(event: String?, listener: io.socket.emitter.Emitter.Listener?): io.socket.emitter.Emitter? {
        dispatch2(202676, event, listener)?.let { return it as io.socket.emitter.Emitter? }
        return null
    }

    /**
     * The vararg array is passed as one element, so dispatch2 sees it as args[1] and spreads it
     * again into the client call.
     */
    fun emit(event: String?, vararg args: Any?): io.socket.emitter.Emitter? {
        dispatch2(290105, event, args)?.let { return it as io.socket.emitter.Emitter? }
        return null
    }

    /**
     * Creates the socket with its options and registers the handlers for its events.
     */
    fun connect() {
        dispatch2(246395)
    }

    fun prepareConfig() {
        dispatch2(71537)
    }

    fun releaseInstance() {
        dispatch2(290108)
    }

    fun disconnect() {
        dispatch2(174860)
    }

    /**
     * Called from branch 8, which follows it with a guide session reset.
     */
    private fun restart() {
        dispatch2(19881)
    }

    /**
     * Removes the active floating listener buttons, then resets the guide state controller's session.
     */
    fun shutdown() {
        dispatch2(3982)
    }

    // The code selects the operation; only the first three return a value.
    @Suppress("UNCHECKED_CAST")
    private fun dispatch2(code: Int, vararg args: Any?): Any? {
        // The divisor is 0x3a11b7a XORed with the seed, so under another seed the same code may
        // reach a different branch or none, and an unmatched code just returns null. Kotlin's %
        // keeps the dividend's sign, so a negative code never matches a branch.
        when (code % (0x3a11b7a xor SeedState.getSeed())) {
            // Branches 1 to 3 return the client's result directly, and a null socketClient makes
            // each of them return null without reading args.
            1 -> return socketClient?.a(args[0] as String?)
            2 -> return socketClient?.b(
                args[0] as String?,
                args[1] as io.socket.emitter.Emitter.Listener?
            )
            // args[1] must be an Array, as emit supplies; any other type throws ClassCastException
            // here.
            3 -> return socketClient?.a(
                args[0] as String?,
                *(args[1] as Array<Any?>)
            )
            // Holds the object lock while calling connect(), which re-enters dispatch2; JVM
            // monitors are reentrant, so nested locked branches do not block. A URISyntaxException
            // from that call is logged, and d() is still called on whatever client is set.
            4 ->
                synchronized(this@SocketConnectionManager) {
                    try {
                        connect()
                    } catch (e: URISyntaxException) {
                        // The log text is built at runtime: a key mixed from a random value and a
                        // salt are added to each character code before the character is rebuilt.
                        val seed = RandomSource.nextInt()
                        val key = ((seed or 0xffff96c8.toInt()) and (seed.inv() or (-26936).inv())).toShort().toInt()
                        val salt = (RandomSource.nextInt() xor 0xffffe493.toInt()).toShort().toInt()
                        val chars = IntArray("".length)
                        val reader = CharReader("")
                        var index = 0
                        while (reader.hasNext()) {
                            val ch = reader.next()
                            val charClass = CharCodec.of(ch)
                            val charCode = charClass.toCode(ch)
                            // (a and b) + (a or b) equals a + b, so keyed is key plus index; for
                            // example, key 6 and index 3 give 2 + 7 = 9.
                            val keyed = (key and index) + (key or index)
                            var sum = (keyed and charCode) + (keyed or charCode)
                            var carry = salt
                            // Adds carry to sum without +. XOR gives the sum without carries, and
                            // the AND shifted left holds the carries; the loop repeats until no
                            // carry remains. For example, sum 5 and carry 3 go to 6 and 2, then 4
                            // and 4, then 0 and 8, then 8 and 0, ending at 8.
                            while (carry != 0) {
                                val partial = sum xor carry
                                carry = (sum and carry) shl 1
                                sum = partial
                            }
                            chars[index] = charClass.fromCode(sum)
                            // The same identity again, giving index plus one.
                            index = (index and 1) + (index or 1)
                        }
                        PendoLogger.e(e, String(chars, 0, index))
                    }

                    socketClient?.d()
                }
            // Ends the client with f(), then runs releaseInstance(), which dispatches again under
            // the same reentrant lock.
            5 ->
                synchronized(this@SocketConnectionManager) {
                    socketClient?.run {
                        f()
                        releaseInstance()
                    }
                }
            // This branch takes no lock. It calls a() and c() on the client and then drops the
            // reference, so later reads see null; with no client it does nothing.
            6 ->
                socketClient?.run {
                    a()
                    c()
                    socketClient = null
                }
            // Rebuilds the client: prepareConfig() runs first through dispatch2, and any existing
            // client gets a() before the new options are made.
            7 ->
                synchronized(this@SocketConnectionManager) {
                    prepareConfig()

                    if (socketClient != null) {
                        socketClient?.a()
                    }

                    // r is set true, t to two seconds expressed in milliseconds (2000), and z
                    // false.
                    val options = sdk.pendo.io.z6.b.a()
                    options.r = true
                    options.t = TimeUnit.SECONDS.toMillis(2L)
                    options.z = false

                    // The user agent joins, in this order, a runtime-built prefix, the network
                    // session id, a runtime-built separator, the debug session key, a
                    // runtime-built suffix and the device description.
                    val userAgentString = StringBuilder().apply {
                        val prefixSeed = SeedSourceFive.value()
                        val prefixKey = ((21589.inv() and prefixSeed) or (prefixSeed.inv() and 0x5455)).toShort().toInt()
                        val stepSeed = SeedSourceFive.value()
                        val prefixStep = ((3561.inv() and stepSeed) or (stepSeed.inv() and 0xde9)).toShort().toInt()
                        val prefixChars = IntArray("".length)
                        val prefixReader = CharReader("")
                        var prefixLength = 0
                        while (prefixReader.hasNext()) {
                            val ch = prefixReader.next()
                            val charClass = CharCodec.of(ch)
                            // Each code is lowered by position times prefixStep, XORed with
                            // prefixKey.
                            prefixChars[prefixLength] = charClass.fromCode(charClass.toCode(ch) - ((prefixLength * prefixStep) xor prefixKey))
                            prefixLength = (prefixLength and 1) + (prefixLength or 1)
                        }
                        append(String(prefixChars, 0, prefixLength))
                        append(NetworkClient.getSessionId())
                        append(TextDecoder.decode("", (RandomSource.nextInt() xor 0xffffef37.toInt()).toShort()))
                        append(DebugModeManager.getSessionKey())

                        val suffixKey = (ConstantSource.value() xor 0xffff923c.toInt()).toShort().toInt()
                        val suffixChars = IntArray("".length)
                        val suffixReader = CharReader("")
                        var suffixLength = 0
                        while (suffixReader.hasNext()) {
                            val ch = suffixReader.next()
                            val charClass = CharCodec.of(ch)
                            val charCode = charClass.toCode(ch)
                            val keys = KeyTable.keys
                            // The table key cycles through KeyTable.keys by position, so position
                            // 5 with four keys uses entry 1.
                            val tableKey = keys[suffixLength % keys.size].toInt()
                            // The two carry loops make sum twice suffixKey plus the position. The
                            // expression for mixed is an XOR with the table entry, and mixed is
                            // then added to the character code through the same identity.
                            var sum = suffixKey
                            var carry = suffixKey
                            while (carry != 0) {
                                val partial = sum xor carry
                                carry = (sum and carry) shl 1
                                sum = partial
                            }
                            carry = suffixLength
                            while (carry != 0) {
                                val partial = sum xor carry
                                carry = (sum and carry) shl 1
                                sum = partial
                            }
                            val mixed = (tableKey or sum) and (tableKey.inv() or sum.inv())
                            suffixChars[suffixLength] = charClass.fromCode((mixed and charCode) + (mixed or charCode))
                            suffixLength = (suffixLength and 1) + (suffixLength or 1)
                        }
                        append(String(suffixChars, 0, suffixLength))
                        append(DeviceInfo.describe())
                    }.toString()
                    val logSeed = SeedSourceFive.value()
                    // The finished user agent is written to the debug log after a label built at
                    // runtime.
                    PendoLogger.d(LabelDecoder.decode("", ((logSeed or 0x6706) and (logSeed.inv() or 26374.inv())).toShort(), (SeedSourceFive.value() xor 0x6285).toShort()) + userAgentString)

                    options.p = userAgentString

                    try {
                        // The target comes from the deep link URI. A malformed value throws
                        // URISyntaxException, which the outer catch handles, so no new client is
                        // made and socketClient keeps its earlier value.
                        val uri = URI(DebugModeManager.getDeepLinkUri().toString())

                        // d becomes true and a client builder is applied only when the scheme is
                        // non-empty and equals a value built at runtime.
                        if (!TextUtils.isEmpty(uri.scheme) && uri.scheme == WordDecoder.decode("", (RandomSource.nextInt() xor 0xffff907c.toInt()).toShort())) {
                            options.d = true

                            try {
                                // The builder from NetworkClient, when present, is stored in both
                                // k and j; any failure here is logged and setup goes on without
                                // it.
                                NetworkClient.getClientBuilderInstance()?.a()?.let { builder ->
                                    options.k = builder
                                    options.j = builder
                                }
                            } catch (e: Exception) {
                                PendoLogger.e(e, e.message)
                            }
                        }

                        // l gets a one-element array, y gets 10000, and b gets a value built at
                        // runtime.
                        options.l = arrayOf(PhraseDecoder.decode("", (RandomSource2.initAndGetInt() xor 0xffffdeb9.toInt()).toShort()))
                        options.y = 10000L
                        val originSeed = StateTableRandom.nextInt()
                        options.b = SymbolDecoder.decode("", ((originSeed or 0x20fa) and (originSeed.inv() or 8442.inv())).toShort())

                        // Each log-prefix character code is lowered by logKey plus its position
                        // plus logOffset.
                        val logKey = (MersenneTwister.nextInt() xor 0x3f25).toShort().toInt()
                        val logOffsetSeed = MersenneTwister.nextInt()
                        val logOffset = ((logOffsetSeed or 0xc43) and (logOffsetSeed.inv() or 3139.inv())).toShort().toInt()
                        val logChars = IntArray("".length)
                        val logReader = CharReader("")
                        var logLength = 0
                        while (logReader.hasNext()) {
                            val ch = logReader.next()
                            val charClass = CharCodec.of(ch)
                            logChars[logLength] = charClass.fromCode(charClass.toCode(ch) - ((logKey and logLength) + (logKey or logLength)) - logOffset)
                            logLength = (logLength and 1) + (logLength or 1)
                        }
                        PendoLogger.d(String(logChars, 0, logLength) + uri.toString())

                        // Replaces the shared client, and every subscription below attaches to
                        // this new instance.
                        socketClient = sdk.pendo.io.z6.b.a(uri, options)

                        // Each b(name, handler) call subscribes one handler to one event name.
                        // Names come either from runtime construction or from EventType values.
                        socketClient?.apply {
                            b(
                                TokenDecoder.decode("", (ConstantProvider485.value() xor 0x7cf0).toShort()),
                                testModeEnterHandler
                            )

                            val nameKey = (SeedSourceFive.value() xor 0x31ef).toShort()
                            val nameSeed = SeedSourceFive.value()
                            b(
                                NameDecoder.decode("", nameKey, ((18231.inv() and nameSeed) or (nameSeed.inv() and 0x4737)).toShort()),
                                testModeEnterHandler
                            )

                            val keySeed = StateTableRandom.nextInt()
                            b(
                                KeyDecoder.decode("", ((keySeed or 0x665f) and (keySeed.inv() or 26207.inv())).toShort()),
                                invalidEventHandler
                            )

                            val codeSeed = RandomSource2.initAndGetInt()
                            val codeSaltSeed = RandomSource2.initAndGetInt()
                            b(
                                CodeDecoder.decode(
                                    "",
                                    (((-10160).inv() and codeSeed) or (codeSeed.inv() and 0x27af.inv())).toShort(),
                                    (((-719).inv() and codeSaltSeed) or (codeSaltSeed.inv() and 0x2ce.inv())).toShort()
                                ),
                                testModeExitHandler
                            )

                            val phraseSeed = ConstantProvider485.value()
                            b(
                                PhraseDecoder.decodeTwoKeys(
                                    "",
                                    ((phraseSeed or 0x62f0) and (phraseSeed.inv() or 25328.inv())).toShort(),
                                    (ConstantProvider485.value() xor 0x68f9).toShort()
                                ),
                                eventHandler
                            )

                            val tableSeed = RandomSource.nextInt()
                            val tableKey = ((tableSeed or 0xffffcaba.toInt()) and (tableSeed.inv() or (-13638).inv())).toShort().toInt()
                            val tableChars = IntArray("".length)
                            val tableReader = CharReader("")
                            var tableLength = 0
                            while (tableReader.hasNext()) {
                                val ch = tableReader.next()
                                val charClass = CharCodec.of(ch)
                                val charCode = charClass.toCode(ch)
                                val keys = KeyTable.keys
                                val entry = keys[tableLength % keys.size].toInt()
                                // offset is tableKey plus the position, and the code is lowered by
                                // the XOR of the table entry and offset.
                                val offset = (tableKey and tableLength) + (tableKey or tableLength)
                                tableChars[tableLength] = charClass.fromCode(charCode - ((entry or offset) and (entry.inv() or offset.inv())))
                                // Adds one to tableLength through the carry loop, moving to the
                                // next position.
                                var carry = 1
                                while (carry != 0) {
                                    val partial = tableLength xor carry
                                    carry = (tableLength and carry) shl 1
                                    tableLength = partial
                                }
                            }
                            b(
                                String(tableChars, 0, tableLength),
                                eventHandler
                            )

                            val termKey = (RandomSource2.initAndGetInt() xor 0xffffb0fd.toInt()).toShort()
                            val termSeed = RandomSource2.initAndGetInt()
                            b(
                                TermDecoder.decode("", termKey, ((termSeed or 0xffffa978.toInt()) and (termSeed.inv() or (-22152).inv())).toShort()),
                                eventHandler
                            )

                            val stepKey = (RandomSource2.initAndGetInt() xor 0xffffe803.toInt()).toShort().toInt()
                            val stepChars = IntArray("".length)
                            val stepReader = CharReader("")
                            var stepLength = 0
                            while (stepReader.hasNext()) {
                                val ch = stepReader.next()
                                val charClass = CharCodec.of(ch)
                                val charCode = charClass.toCode(ch)
                                // shift starts at twice stepKey through the identity, then the
                                // loops add stepKey and the position. For example, stepKey 2 at
                                // position 4 gives 4 + 2 + 4 = 10.
                                var shift = (stepKey and stepKey) + (stepKey or stepKey)
                                var carry = stepKey
                                while (carry != 0) {
                                    val partial = shift xor carry
                                    carry = (shift and carry) shl 1
                                    shift = partial
                                }
                                carry = stepLength
                                while (carry != 0) {
                                    val partial = shift xor carry
                                    carry = (shift and carry) shl 1
                                    shift = partial
                                }
                                stepChars[stepLength] = charClass.fromCode(charCode - shift)
                                var increment = 1
                                while (increment != 0) {
                                    val partial = stepLength xor increment
                                    increment = (stepLength and increment) shl 1
                                    stepLength = partial
                                }
                            }
                            b(
                                String(stepChars, 0, stepLength),
                                invalidEventHandler
                            )

                            // The remaining subscriptions bind fixed EventType names to their
                            // handler fields.
                            b(
                                EventType.EVENT_PAIRED_MODE_UPDATE.value(),
                                pairedModeHandler
                            )

                            b(
                                EventType.EVENT_RESET_STATE.value(),
                                resetStateHandler
                            )

                            b(
                                EventType.EVENT_PREVIEW_ON_DEVICE.value(),
                                previewHandler
                            )

                            b(
                                EventType.EVENT_CAPTURE_MODE_ENTER.value(),
                                defaultEventHandler
                            )

                            b(
                                EventType.EVENT_CAPTURE_MODE_EXIT.value(),
                                pairedModeUpdateHandler
                            )

                            b(
                                EventType.EVENT_CAPTURE_MODE_SCREEN_RECEIVED.value(),
                                captureScreenHandler
                            )

                            b(
                                EventType.EVENT_TEST_MODE_ENTER.value(),
                                captureEnterHandler
                            )

                            b(
                                EventType.EVENT_TEST_MODE_EXIT.value(),
                                captureExitHandler
                            )

                            b(
                                EventType.EVENT_TERMINATE.value(),
                                terminateHandler
                            )

                            b(
                                EventType.EVENT_INVALID.value(),
                                invalidEventHandler
                            )

                            b(
                                EventType.EVENT_DEBUG_MODE_ENTER.value(),
                                debugEnterHandler
                            )

                            b(
                                EventType.EVENT_DEBUG_MODE_EXIT.value(),
                                debugExitHandler
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception in setup, including a failed URI or failed client
                        // creation, is logged with a runtime-built prefix and the message. The
                        // lock is then released, and setup does not retry.
                        val errorSeed = ConstantProvider485.value()
                        PendoLogger.e(e, SignDecoder.decode("", ((27029.inv() and errorSeed) or (errorSeed.inv() and 0x6995)).toShort()) + e.message)
                    }
                }
            // restart() runs first, so the guide session reset follows whatever branch its code
            // reaches.
            8 -> {
                restart()

                GuideStateController.getInstance().resetSession()
            }
            // Removes the active floating listener buttons only when a top activity is tracked;
            // with none, nothing happens.
            11 -> {
                ActivityLifecycleTracker2.getInstance().topActivity?.let {
                    FloatingListenerButton.Builder.removeActiveInstances()
                }
            }
        }

        // Branches 4 to 11 all end here, so only branches 1 to 3 can return non-null.
        return null
    }
}
