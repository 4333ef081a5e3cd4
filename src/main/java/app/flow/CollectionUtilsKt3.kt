/*
 * Picks a collection helper by the remainder of the opcode divided by a seed-derived value, and
 * returns its result as Any?. Each branch first casts the untyped arguments to the types it needs.
 * The helpers cover a sequence membership check, building a map from a LongArray, clamping a
 * Short, a reverse search, a BooleanArray slice, a maximum by comparator, and a filter. A
 * remainder that matches no branch returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

@JvmField
var scratch = 0.0

// Runs the collection helper selected by the opcode.
fun dispatch3(opcode: Int, vararg args: Any?): Any? =
    when (opcode % (0x3A11B7A xor SeedState.seed())) {
        // Counts the element as present when SequenceOps, called with code 306003, returns an Int
        // of zero or more.
        4 -> {
            val sequence = args[0] as Sequence<Any?>
            val element = args[1]
            (SequenceOps.dispatch(306003, sequence, element) as Int) >= 0
        }
        5 -> {
            val array = args[0] as LongArray
            val keySelector = args[1] as (Long) -> Any?
            val destination = LinkedHashMap<Any?, Long>(mapCapacity(array.size).coerceAtLeast(16))
            // A later element with a repeated key replaces the stored value, but the key keeps its
            // first position. For [1, 2, 3] keyed by x % 2 the result is {1=3, 0=2}.
            for (element in array) {
                val key = keySelector(element)
                destination.put(key, element)
            }
            destination
        }
        6 -> {
            val value = args[0] as Short
            val minimumValue = args[1] as Short
            val maximumValue = args[2] as Short
            // Clamps into the inclusive range, so 50 with bounds 0..10 gives 10. Bounds with the
            // minimum above the maximum throw instead.
            if (minimumValue <= maximumValue) {
                (if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value)
            } else {
                // Decode the text placed before the maximum
                val key = KeySeed.seed()
                val shift = ((26584.inv() and key) or (key.inv() and 0x67d8)).toShort()
                val prefixCodes = IntArray("".length)
                val prefixReader = CharReader("")
                var prefixLength = 0
                while (prefixReader.hasMore()) {
                    val code = prefixReader.nextCode()
                    val charClass = CharCodec.forCode(code)
                    prefixCodes[prefixLength] = charClass.mapChar(charClass.encodedLength(code) + (shift + prefixLength))
                    prefixLength++
                }
                // Decode the text placed between the maximum and the minimum
                val mask = MaskSeed.seed()
                val base = ((16599.inv() and mask) or (mask.inv() and 0x40d7)).toShort()
                val infixCodes = IntArray("".length)
                val infixReader = CharReader("")
                var infixLength = 0
                while (infixReader.hasMore()) {
                    val code = infixReader.nextCode()
                    val charClass = CharCodec.forCode(code)
                    val table = CollectionOps.table
                    val tableValue = table[infixLength % table.size]
                    val offset = base + base + infixLength
                    infixCodes[infixLength] = charClass.mapChar(charClass.encodedLength(code) + (offset xor tableValue.toInt()))
                    infixLength++
                }
                val v = StringBuilder().append(String(prefixCodes, 0, prefixLength)).append(maximumValue.toInt())
                    .append(String(infixCodes, 0, infixLength)).append(minimumValue.toInt()).append('.').toString()
                // The message holds both bounds, maximum first, and ends with a period.
                throw IllegalArgumentException(v.toString())
            }
        }
        7 -> {
            val array = args[0] as LongArray
            val element = args[1] as Long
            var result = -1
            val len = array.size
            // Scans from the last index down, so [5, 7, 5] searching 5 gives 2. An empty array
            // starts at -1 and returns -1.
            var attempt = len - 1
            while (!(attempt == -1)) {
                if (element == array[attempt]) {
                    result = attempt
                    break
                }
                attempt = attempt - 1
            }
            result
        }
        8 -> {
            val array = args[0] as BooleanArray
            val indices = args[1] as Collection<Int>
            val result = BooleanArray(indices.size)
            var index = 0
            for (item in indices) {
                // Output order follows the indices collection, and repeated indices copy the value
                // again. An index outside the array throws ArrayIndexOutOfBoundsException.
                result[index] = array[item as Int]
                index = index + 1
            }
            result
        }
        9 -> {
            // Reading the shorts as unsigned makes -1 compare as 65535.
            val array = (args[0] as ShortArray).asUShortArray()
            val comparator = args[1] as Comparator<UShort>
            if (array.isEmpty()) {
                throw NoSuchElementException()
            }
            var max = array[0].toUShort()
            // With one element the range 1..0 is empty, so the first element is returned. The
            // strict < keeps the earliest of equal maxima.
            val it = (1..array.lastIndex).iterator()
            while (it.hasNext()) {
                val next = array[it.nextInt()].toUShort()
                if (comparator.compare(max, next) < 0) max = next
            }
            // Converts back to the same 16 bits as a signed Short.
            max.toShort()
        }
        10 -> {
            val iterable = args[0] as Iterable<Any?>
            val predicate = args[1] as (Any?) -> Any?
            val destination = ArrayList<Any?>()
            for (element in iterable) {
                // A predicate that returns anything but a Boolean throws ClassCastException. Kept
                // elements stay in iteration order.
                val iter = predicate(element) as Boolean
                if (iter) destination.add(element)
            }
            destination
        }
        else -> null
    }
