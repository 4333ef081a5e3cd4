/*
 * Collects a source flow through a TransformFlowCollector built from the downstream collector and
 * a suspend transform, and also groups several collection helpers behind numeric selectors.
 * Collection enters through collect, which hands its continuation to memberDispatch; that branch
 * starts collecting source and reports any suspension back through the coroutine intrinsics.
 * staticDispatch chooses a helper by the remainder of its selector against a divisor derived from
 * DispatchSeed, casts the vararg arguments to the types that branch expects, and returns null when
 * no branch matches. start writes a built string into ResultHolder, then runs Bootstrap, one
 * handler path chosen by ModeHolder, and finally Finisher.
 */
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Construction does no work; source and transform are first used inside collect, so each
 * collection starts a fresh pass over source.
 */
class TransformFlow6(
    @JvmField val source: Flow<*>,
    @JvmField val transform: suspend (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The raw continuation goes straight to memberDispatch, which must return either Unit or
        // COROUTINE_SUSPENDED; the latter makes this call suspend until that continuation is
        // resumed.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            memberDispatch(346588, collector, continuation)
        }
    }

    /**
     * Public entry for memberDispatch; arguments are spread in order, so callers must pass them in
     * exactly the positions the chosen branch casts.
     */
    fun dispatch(i: Int, vararg os: Any?): Any? {
        return memberDispatch(i, *os)
    }

    @Suppress("UNCHECKED_CAST")
    private fun memberDispatch(i: Int, vararg os: Any?): Any? {
        // The branch depends on the remainder of i against a divisor derived from DispatchSeed, so
        // a selector only works while that seed value stays the same; any remainder without a
        // branch gives null.
        return when (i % (0x3a11b7a xor DispatchSeed.value())) {
            850 -> {
                val collector = os[0] as FlowCollector<Any?>
                // Both casts are unchecked, so a wrong argument order fails here with
                // ClassCastException rather than later.
                val continuation = os[1] as Continuation<Unit>
                // Collects the source through the transforming collector
                val result = suspend { source.collect(TransformFlowCollector(collector, transform)) }
                    .startCoroutineUninterceptedOrReturn(continuation)
                // startCoroutineUninterceptedOrReturn gives either the lambda's finished result or
                // COROUTINE_SUSPENDED; a finished run is reported as Unit and the marker is passed
                // through unchanged for the intrinsic.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> null
        }
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun staticDispatch(_i: Int, vararg args: Any?): Any? {
            // Same remainder scheme as memberDispatch; each branch casts args by position, so a
            // mismatched type throws ClassCastException.
            return when (_i % (0x3a11b7a xor DispatchSeed.value())) {
                // Rejects an iterable that holds a null element
                2 -> {
                    val current = args[0] as Iterable<*>
                    // Non-null elements are skipped, so only the first null reached triggers the
                    // throw and an empty iterable passes.
                    for (element in current) {
                        if (element != null) {
                            continue
                        }
                        val builder = StringBuilder()
                        // The XOR result is cut to a Short and widened back, keeping the seed
                        // within -32768..32767.
                        val seed = (DispatchSeed.value() xor 0x6e4).toShort().toInt()
                        val messageCodes = IntArray("".length)
                        val messageReader = CharReader("")
                        var messageLength = 0
                        while (messageReader.hasNext()) {
                            val codePoint = messageReader.nextCodePoint()
                            val codec = CharCodec.of(codePoint)
                            // Each decoded code point is shifted by its own index XORed with the
                            // seed, so the same source character decodes differently at different
                            // positions.
                            messageCodes[messageLength] = codec.fromCode((messageLength xor seed) + codec.toCode(codePoint))
                            messageLength++
                        }
                        // The message is the decoded text followed by the whole iterable and a
                        // period.
                        throw IllegalArgumentException(
                            builder.append(String(messageCodes, 0, messageLength)).append(current).append('.').toString()
                        )
                    }
                    // When no null is found the same iterable is returned, letting callers chain
                    // on the checked value.
                    current
                }
                // Largest element by the comparator, or null for an empty array
                3 -> {
                    val hints = args[0] as FloatArray
                    val dhcpRatio = args[1] as Comparator<Float>
                    if (hints.isEmpty()) {
                        null
                    } else {
                        // The scan starts from the first element and compares onward from index 1
                        // up to the bound ArrayBoundsDispatcher returns.
                        var currentMax = hints[0]
                        val endIndex = ArrayBoundsDispatcher.dispatch(55640, hints) as Int
                        for (index1 in 1..endIndex) {
                            val current = hints[index1]
                            // Only a strictly greater element replaces the current maximum, so
                            // among elements the comparator ranks equal the earliest one is kept.
                            if (dhcpRatio.compare(currentMax, current) < 0) {
                                currentMax = current
                            }
                        }
                        currentMax
                    }
                }
                // Sum of the selector over all bytes
                5 -> {
                    val mask = args[0] as ByteArray
                    val applyTranspose = args[1] as (Byte) -> Number
                    // The sum accumulates in a Double whatever Number type the selector returns;
                    // an empty array gives 0.0, and bytes 1 and 2 with a doubling selector give
                    // 6.0.
                    var rrf = 0.0
                    var pollOrThrowResult = 0
                    while (pollOrThrowResult < mask.size) {
                        rrf += applyTranspose(mask[pollOrThrowResult]).toDouble()
                        pollOrThrowResult++
                    }
                    rrf
                }
                // Value for a key, failing when the key is absent
                6 -> {
                    val av = args[0] as Map<Any?, Any?>
                    val inactiveKey = args[1]
                    // DispatchingMap instances answer the lookup themselves through their own
                    // dispatch selector instead of the steps below.
                    if (av is DispatchingMap<*, *>) {
                        av.dispatch(373539, inactiveKey)
                    } else {
                        val expr = av[inactiveKey]
                        // The containsKey check separates a key stored with a null value, which
                        // returns null, from a missing key, which throws.
                        if (expr == null && !av.containsKey(inactiveKey)) {
                            val builder = StringBuilder()
                            val prefixSeed = (KeyPrefixSeed.value() xor 0xffffd07f.toInt()).toShort().toInt()
                            val prefixOffset = (KeyPrefixSeed.value() xor 0xffff9a07.toInt()).toShort().toInt()
                            val prefixCodes = IntArray("".length)
                            val prefixReader = CharReader("")
                            var prefixLength = 0
                            while (prefixReader.hasNext()) {
                                val codePoint = prefixReader.nextCodePoint()
                                val codec = CharCodec.of(codePoint)
                                prefixCodes[prefixLength] =
                                    codec.fromCode(codec.toCode(codePoint) - (prefixSeed + prefixLength) - prefixOffset)
                                prefixLength++
                            }
                            // The message puts the missing key between a decoded prefix and a
                            // decoded suffix.
                            val message = builder.append(String(prefixCodes, 0, prefixLength)).append(inactiveKey)
                                .append(StringDecoder.decode("", (MissingKeySeed.value() xor 0x1751).toShort()))
                                .toString()
                            throw NoSuchElementException(message)
                        }
                        expr
                    }
                }
                // Last elements of an unsigned long array
                7 -> {
                    val ulongArray = (args[0] as LongArray).asULongArray()
                    val table = args[1] as Int
                    // A negative count is rejected in the else branch, and zero gives an empty
                    // list without reading the array.
                    if (table >= 0) {
                        if (table == 0) {
                            emptyList<ULong>()
                        } else {
                            val size = ulongArray.size
                            // Asking for at least as many elements as exist returns a copy of the
                            // whole array as a list.
                            if (table >= size) {
                                ulongArray.toList()
                            } else if (table == 1) {
                                listOf(ulongArray[size - 1])
                            } else {
                                val list = ArrayList<ULong>(table)
                                // Copying starts size minus table elements in; with 5 elements and
                                // table 2, indexes 3 and 4 are taken in their original order.
                                var index = size - table
                                while (index < size) {
                                    list.add(ulongArray[index])
                                    index++
                                }
                                list
                            }
                        }
                    } else {
                        val builder = StringBuilder()
                        val countSeed = (DispatchSeed.value() xor 0x6978).toShort().toInt()
                        val headCodes = IntArray("".length)
                        val headReader = CharReader("")
                        var headLength = 0
                        while (headReader.hasNext()) {
                            val codePoint = headReader.nextCodePoint()
                            val codec = CharCodec.of(codePoint)
                            headCodes[headLength] = codec.fromCode(codec.toCode(codePoint) - (countSeed + headLength))
                            headLength++
                        }
                        // The negative count is placed between the decoded head and tail so the
                        // message shows the rejected value.
                        val withCount = builder.append(String(headCodes, 0, headLength)).append(table)
                        val tailOffset = (DispatchSeed.value() xor 0x4495).toShort().toInt()
                        val tailSeed = (DispatchSeed.value() xor 0x75aa).toShort().toInt()
                        val tailCodes = IntArray("".length)
                        val tailReader = CharReader("")
                        var tailLength = 0
                        while (tailReader.hasNext()) {
                            val codePoint = tailReader.nextCodePoint()
                            val codec = CharCodec.of(codePoint)
                            tailCodes[tailLength] =
                                codec.fromCode(codec.toCode(codePoint) - (tailOffset + tailLength) + tailSeed)
                            tailLength++
                        }
                        throw IllegalArgumentException(withCount.append(String(tailCodes, 0, tailLength)).toString())
                    }
                }
                8 -> {
                    val sequentialIterator = args[0] as Sequence<*>
                    val action = args[1] as (Any?) -> Boolean
                    // The Boolean lambda is wrapped in SequencePredicate before being passed on,
                    // and the result is cast back to Sequence.
                    SequenceDispatcher.dispatch(321898, sequentialIterator, SequencePredicate(action)) as Sequence<*>
                }
                // Drops trailing elements while the predicate holds
                9 -> {
                    val countBits = args[0] as FloatArray
                    val indicesOrNull = args[1] as (Float) -> Boolean
                    // Scanning runs backward from the index ArrayBoundsDispatcher returns toward
                    // 0.
                    var index = ArrayBoundsDispatcher.dispatch(55640, countBits) as Int
                    while (-1 < index) {
                        if (!indicesOrNull(countBits[index])) {
                            // The return leaves staticDispatch at once; index + 1 is how many
                            // leading elements to keep, so for 1, 2, 3 with the test x > 1.5 it
                            // stops at index 0 and keeps one element.
                            return ArrayDispatcher.dispatch(115254, countBits, index + 1) as List<*>
                        }
                        index--
                    }
                    // Reaching here means every scanned element satisfied the predicate, so
                    // nothing is kept.
                    emptyList<Any?>()
                }
                else -> null
            }
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun start() {
            val seed = (StartSeed.value() xor (0x660e095c xor 0x660e043c)).toShort().toInt()
            val limitCodes = IntArray("".length)
            val limitReader = CharReader("")
            var limitLength = 0
            while (limitReader.hasNext()) {
                val codePoint = limitReader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                limitCodes[limitLength] = codec.fromCode(seed + limitLength + codec.toCode(codePoint))
                limitLength++
            }
            val limitText = String(limitCodes, 0, limitLength)
            // toInt throws NumberFormatException if the decoded text is not a decimal integer,
            // which aborts start before any holder is written.
            var limit = limitText.toInt()
            do {
                val builder = StringBuilder()
                val cipher = CipherSeed.value()
                val nameSeed = (CipherSeed.value() xor (cipher xor 0xb878739c.toInt())).toShort().toInt()
                val nameCodes = IntArray("".length)
                val nameReader = CharReader("")
                var nameLength = 0
                while (nameReader.hasNext()) {
                    val codePoint = nameReader.nextCodePoint()
                    val codec = CharCodec.of(codePoint)
                    val masks = MaskTable.masks
                    val maskValue = masks[nameLength % masks.size].toInt()
                    nameCodes[nameLength] =
                        codec.fromCode(((nameSeed + nameSeed + nameLength) xor maskValue) + codec.toCode(codePoint))
                    nameLength++
                }
                val name = builder.append(String(nameCodes, 0, nameLength)).append(SuffixHolder.value).toString()
                // The stored result is PrefixHolder's value, then the decoded name with
                // SuffixHolder's value, then a decoded tail.
                val resultBuilder = StringBuilder().append(PrefixHolder.value).append(name)
                val firstKey = 0x7dc925cb xor 0x7dc90527
                val secondKey = ((393972536.inv() and 0x4221ab) or (4333995.inv() and 0x177b8b38)) xor 0x1739cd61
                val base = (CipherSeed.value() xor firstKey).toShort().toInt()
                val step = (CipherSeed.value() xor secondKey).toShort().toInt()
                val tailCodes = IntArray("\t".length)
                val tailReader = CharReader("\t")
                var tailLength = 0
                while (tailReader.hasNext()) {
                    val codePoint = tailReader.nextCodePoint()
                    val codec = CharCodec.of(codePoint)
                    val masks = MaskTable.masks
                    val maskValue = masks[tailLength % masks.size].toInt()
                    // Each tail character's shift combines a repeating mask from MaskTable with a
                    // base that grows by step per index.
                    val shift = maskValue xor (base + base + tailLength * step)
                    tailCodes[tailLength] = codec.fromCode(shift + codec.toCode(codePoint))
                    tailLength++
                }
                // ResultHolder must be written before the mode switch because mode 1 hands this
                // value to SecondaryHandler.
                ResultHolder.value = resultBuilder.append(String(tailCodes, 0, tailLength)).toString()
                if (name.length >= 0) {
                    break
                }
                TextSink.accept(name)
                limit--
            } while (limit > limitText.length)
            Bootstrap.run()
            // Kotlin's % keeps the sign of ModeHolder.value, so negative modes give a negative
            // remainder and fall to the else branch.
            when (ModeHolder.value % 8) {
                0 -> PrimaryHandler.handle(SourceHolder.value)
                1 -> {
                    SecondaryHandler.handle(ResultHolder.value)
                    FallbackHandler.handle(0)
                }
                else -> FallbackHandler.handle(0)
            }
            // Finisher runs after whichever handler path was taken, unless a handler throws first.
            Finisher.run()
        }
    }
}
