/*
 * Captures a flow value into a shared Ref.ObjectRef and then stops collection. emit stores the
 * value and throws AbortFlowException, so the upstream emitter halts at its first emission, while
 * the holder of the same ref can still read the stored value. Index 1056 of the instance
 * dispatcher repeats that behavior. The companion invokeOp selects by the same modulo rule as in
 * DispatcherExecutor. It covers a character maximum, a null check on arrays, a digit-to-character
 * conversion, sequence flattening, an index range and a descending unsigned progression.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SingleValueCollector(
    @JvmField val ref: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is written before the throw, so it survives even though collection ends with
        // an exception.
        ref.element = value
        throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
    }

    // Runs the instance operation selected by index.
    private fun handle(index: Int, vararg args: Any?): Any? {
        // Any key other than 1056 falls through to null.
        when (index % (0x3a11b7a xor SeedState.getSeed())) {
            1056 -> {
                val value = args[0]
                val continuation = args[1] as Continuation<*>?
                ref.element = value
                throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
            }
        }
        return null
    }

    fun call(index: Int, vararg args: Any?): Any? = handle(index, *args)

    companion object {
        // Runs the static operation selected by index.
        @JvmStatic
        fun invokeOp(index: Int, vararg args: Any?): Any? {
            val key = index % (0x3a11b7a xor SeedState.getSeed())
            when (key) {
                // An empty sequence yields null. Otherwise the largest character wins by code
                // comparison, so "bca" gives 'c'.
                2 -> return (args[0] as CharSequence).let {
                    if (it.isEmpty()) {
                        null
                    } else {
                        var maxValue = it[0]
                        for (idx in 1..it.lastIndex) {
                            val element = it[idx]
                            if (maxValue < element) {
                                maxValue = element
                            }
                        }
                        maxValue
                    }
                }
                3 -> {
                    val elements = args[0] as Array<Any?>
                    // The array is returned unchanged when it holds no null. At the first null, an
                    // IllegalArgumentException is thrown whose message is the decoded prefix,
                    // followed by the array's text and a period.
                    for (element in elements) {
                        if (element != null) {
                            continue
                        }
                        val builder = StringBuilder()
                        val base = (ConstantsF.nextInt() xor -11076).toShort()
                        val step = (ConstantsF.nextInt() xor 0xfffffef7.toInt()).toShort()
                        // Decodes the message prefix.
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var count = 0
                        while (reader.hasNext()) {
                            val codePoint = reader.next()
                            val codec = CharCodec.of(codePoint)
                            val code = codec.toCode(codePoint)
                            val table = KeyTable.keys
                            val tableKey = table[count % table.size]
                            // Each position's offset comes from base twice plus count times step,
                            // XORed with a KeyTable entry chosen cyclically by count modulo the
                            // table size.
                            val offset = (base + base + count * step) xor tableKey.toInt()
                            codes[count] = codec.fromCode(offset + code)
                            count++
                        }
                        throw IllegalArgumentException(
                            builder.append(String(codes, 0, count)).append(elements).append('.').toString()
                        )
                    }
                    return elements
                }
                4 -> {
                    val oneValue = args[0] as Int
                    // Values 0 to 9 become their digit character, so 7 gives '7'. Any other value
                    // throws, with the value placed inside the message.
                    return if (oneValue in 0..9) {
                        ('0' + oneValue.toInt()).toChar()
                    } else {
                        val builder = StringBuilder()
                        val messageKey = (SessionKey.value() xor 0x269e).toShort()
                        // Decodes the message prefix.
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var count = 0
                        while (reader.hasNext()) {
                            val codePoint = reader.next()
                            val codec = CharCodec.of(codePoint)
                            val code = codec.toCode(codePoint)
                            // Here the per-position offset is three times messageKey plus the
                            // position.
                            codes[count] = codec.fromCode(messageKey + messageKey + messageKey + count + code)
                            count++
                        }
                        throw IllegalArgumentException(
                            builder.append(String(codes, 0, count)).append(oneValue).append(
                                IndexedMapIterator.decodeText("", (FrameKey.value() xor 747).toShort())
                            ).toString()
                        )
                    }
                }
                5 -> {
                    val source = args[0] as Sequence<*>
                    val transformed = args[1] as Function1<*, *>
                    // When the source is already a mapped sequence, its underlying sequence and
                    // transformer are reused, so mapping and flattening run as one step. Any other
                    // source gets an identity transformer.
                    return if (source is TransformingSequence) {
                        FlatteningSequence(
                            source.sequence,
                            source.transformer,
                            transformed as (Any?) -> Iterator<Any?>
                        )
                    } else {
                        FlatteningSequence(source as Sequence<Any?>, { it }, transformed as (Any?) -> Iterator<Any?>)
                    }
                }
                7 -> {
                    val index = args[0] as Array<Any?>
                    val recordCount = 0
                    // The range covers every valid index, and an empty array gives the empty range
                    // 0..-1.
                    return IntRange(recordCount, index.lastIndex)
                }
                // Each Short goes through toUShort first, so -1 becomes 65535 rather than a huge
                // UInt. Step -1 counts down, so (5, 2) yields 5, 4, 3, 2, and a first value below
                // the second yields nothing.
                8 -> return UIntProgression
                    .fromClosedRange(
                        (args[0] as Short).toUShort().toUInt(),
                        (args[1] as Short).toUShort().toUInt(),
                        -1
                    )
            }
            return null
        }
    }
}
