/*
 * Bundles a set of array, iterable and sequence helpers and a startup step that rebuilds a name
 * and binds it through NameBinder, alongside a SharingStarted implementation whose flow and text
 * both come from a private integer-keyed dispatcher. Each dispatcher reduces its code modulo a
 * value mixed from ConstantsA.nextInt(), so which branch a given code reaches is decided at run
 * time. command and toString pass fixed codes into that dispatcher, and νǗ exposes it to other
 * DispatchBase callers.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import java.util.Locale
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
class CommandStarter : SharingStarted, DispatchBase {
    companion object {
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun dispatchStatic(code: Int, vararg args: Any?): Any? =
            when (code % (0x3a11b7a xor ConstantsA.nextInt())) {
                5 -> {
                    val flags = args[0] as BooleanArray
                    val comparator = args[1] as Comparator<Boolean>
                    // An empty array has no starting maximum, so it fails here instead of
                    // returning a default.
                    if (flags.isEmpty()) {
                        throw NoSuchElementException()
                    }
                    var max = flags[0]
                    // The upper index bound is taken from ArrayDispatcher instead of flags.size.
                    val iterator = IntRange(1, ArrayDispatcher.dispatch(51668, flags) as Int).iterator()
                    while (iterator.hasNext()) {
                        val element = flags[iterator.nextInt()]
                        // Only a strictly greater element replaces max, so ties keep the earlier
                        // one; with natural order, [false, true, false] ends at true.
                        if (comparator.compare(max, element) < 0) {
                            max = element
                        }
                    }
                    max
                }
                // Yields null both for an empty iterable and for one with two or more elements.
                8 -> (args[0] as Iterable<*>).singleOrNull()
                3 -> {
                    val shorts = args[0] as ShortArray
                    val predicate = args[1] as (Short) -> Boolean
                    val list = ArrayList<Short>()
                    // Skips the leading elements that match, then keeps everything after the first miss
                    var yielding = false
                    for (item in shorts) {
                        if (yielding) {
                            list.add(item)
                        } else if (!predicate(item)) {
                            list.add(item)
                            yielding = true
                        }
                    }
                    list
                }
                2 -> TransformingSequence(args[0] as Sequence<Any?>, args[1] as (Any?) -> Any?)
                4 -> {
                    var sum = 0L
                    // An empty array sums to 0, and overflow wraps silently, as Long addition
                    // does.
                    for (value in args[0] as Array<Long>) {
                        sum += value
                    }
                    sum
                }
                6 -> {
                    // asUIntArray views the same storage, so -1 pairs as 4294967295u.
                    val values = (args[0] as IntArray).asUIntArray()
                    val others = args[1] as Array<Any?>
                    // Pairing stops at the shorter input, so sizes 3 and 2 give two pairs.
                    val size = minOf(values.size, others.size)
                    val list = ArrayList<Pair<UInt, Any?>>(size)
                    var index = 0
                    while (index < size) {
                        list.add(values[index] to others[index])
                        index++
                    }
                    list
                }
                else -> null
            }

        @JvmStatic
        fun runStartup() {
            val first = (ConstantsE.nextInt() xor 0x3734).toShort()
            val second = (ConstantsE.nextInt() xor 0x733d).toShort()
            // The buffer is sized by the source string, but only index slots are filled and used.
            val codes = IntArray("".length)
            val reader = CharReader("")
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                // Each code point has first plus its position removed and second added, so the
                // shift changes along the text.
                val value = codec.decode(codePoint) - (first + index)
                codes[index] = codec.encode(value + second)
                index++
            }
            val name = String(codes, 0, index)
            val mixed = ConstantsD.nextInt() xor 0xd44e3fce.toInt()
            val key = ConstantsD.nextInt()
            // The rebuilt name is bound to the value produced by DualDecoder from the
            // ConstantsD-derived keys.
            NameBinder.bind(
                name,
                DualDecoder.decode("", (key xor mixed).toShort(), (ConstantsD.nextInt() xor 0x3e0c).toShort())
            )
        }

        @JvmStatic
        fun hasLongToken(line: String): Boolean {
            // Empty lines, and lines whose first character differs from the computed code, are
            // rejected before any splitting.
            if (line.isEmpty() || line[0].code != (0x73327643 xor 0x73327648)) return false
            // A token counts as long when it exceeds GlobalCounter.value plus 2 characters; with a
            // value of 3, any token of six or more passes.
            return Pattern.compile(ArrayOpsKt.emptyString.uppercase(Locale.getDefault())).split(line)
                .any { it.length > GlobalCounter.value + 2 }
        }
    }

    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        dispatch(40592, subscriptionCount) as Flow<SharingCommand>

    override fun toString(): String = dispatch(182555) as String

    private fun dispatch(code: Int, vararg args: Any?): Any? =
        when (code % (0x3a11b7a xor ConstantsA.nextInt())) {
            852 -> {
                // A null count is accepted and handed to CommandFlowBlock unchanged.
                val subscriptionCount = args[0] as StateFlow<*>?
                flow(CommandFlowBlock(subscriptionCount, null) as suspend FlowCollector<SharingCommand>.() -> Unit)
            }
            3725 -> {
                val base = (ConstantsD.nextInt() xor 0x4ea9).toShort()
                val step = (ConstantsD.nextInt() xor 0x4adb).toShort()
                val codes = IntArray("".length)
                val reader = CharReader("")
                var index = 0
                // Rebuilds the text code point by code point, mixing in the shared key table
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val codec = CharCodec.of(codePoint)
                    val value = codec.decode(codePoint)
                    val table = KeyTable.values
                    val mask = table[index % table.size]
                    val offset = index * step
                    codes[index] = codec.encode(value - (mask.toInt() xor (offset + base)))
                    index++
                }
                String(codes, 0, index)
            }
            else -> null
        }

    override fun νǗ(code: Int, vararg args: Any?): Any? = dispatch(code, *args)
}
