package app.flow

class ShortArraySequence(@JvmField val values: ShortArray) : Sequence<Short> {
    private fun createIterator(_selector: Int, vararg _args: Any?): Any? = when (_selector % (0x3a11b7a xor DispatchSeed.getSeed())) {
        0x831 -> values.iterator()
        else -> null
    }

    override fun iterator(): Iterator<Short> = createIterator(97473) as Iterator<Short>

    companion object {
        // The key table under the name that callers use
        @JvmField val keys: ShortArray = CollectionOps.table

        // Reads a static field whose class and field names are stored encoded.
        @JvmStatic
        fun loadSharedField(): SharedService? {
            val classMask = 0x45fddbd xor 0x6897e7eb
            val className = NameDecoder.decode("", (ClassKeySource.key() xor ((classMask or 0x6cc87084) and (classMask.inv() or 0x6cc87084.inv()))).toShort())
            val keySeed = FieldKeySource.value()
            val fieldMask = 0x70e78e8f xor 0x9681ec89.toInt()
            val fieldName = MemberNameDecoder.decode("", (FieldKeySource.value() xor ((keySeed or fieldMask) and (keySeed.inv() or fieldMask.inv()))).toShort())
            return runCatching {
                val clazz = Class.forName(className)
                val field = if (false) {
                    clazz.getField(fieldName)
                } else {
                    clazz.getDeclaredField(fieldName)
                }
                field.isAccessible = true
                field.get(null)
            }.getOrNull() as SharedService?
        }

        @JvmStatic
        fun dispatch(_selector: Int, vararg _args: Any?): Any? = when (_selector % (0x3a11b7a xor DispatchSeed.getSeed())) {
            0x2 -> {
                val source = _args[0] as IntArray
                val destination = _args[1] as MutableCollection<Int>
                for (element in source) {
                    destination.add(element)
                }
                destination
            }
            0x4 -> {
                val first = _args[0] as Iterable<*>
                val second = _args[1] as Iterable<*>
                val firstIterator = first.iterator()
                val secondIterator = second.iterator()
                val result = ArrayList<Pair<Any?, Any?>>(minOf((first as? Collection<*>)?.size ?: 10, (second as? Collection<*>)?.size ?: 10))
                while (firstIterator.hasNext() && secondIterator.hasNext()) {
                    result.add(firstIterator.next() to secondIterator.next())
                }
                result
            }
            0x6 -> {
                val source = _args[0] as LongArray
                val destination = _args[1] as MutableCollection<Long>
                val predicate = _args[2] as (Long) -> Boolean
                for (element in source) {
                    if (!predicate(element)) {
                        destination.add(element)
                    }
                }
                destination
            }
            0x7 -> {
                val source = _args[0] as LongArray
                val comparator = _args[1] as Comparator<Long>
                when {
                    source.isEmpty() -> null
                    else -> {
                        var min = source[0]
                        for (index in 1..source.lastIndex) {
                            val candidate = source[index]
                            if (comparator.compare(min, candidate) > 0) {
                                min = candidate
                            }
                        }
                        min
                    }
                }
            }
            0x8 -> {
                val value = _args[0] as Double
                if (value.isNaN() || value.isInfinite()) {
                    value
                } else if (value > 0) {
                    kotlin.math.floor(value)
                } else {
                    kotlin.math.ceil(value)
                }
            }
            else -> null
        }

        // String-hiding decoder with one key: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decodeString(encoded: String, key: Short): String = encoded

        // The callers name the two-key decoder in these forms too
        @JvmStatic
        fun decode(encoded: String, key: Short, position: Short): String = decodeString(encoded, key, position)

        @JvmStatic
        fun decodeText(encoded: String, key: Short, position: Short): String = decodeString(encoded, key, position)

        @JvmStatic
        fun decodeString(encoded: String, key: Short, position: Short): String {
            var current = 0
            var out = 0
            val chunk = IntArray(encoded.length)
            val iterator = CharReader(encoded)
            while (iterator.hasNext()) {
                val codePoint = iterator.nextChar()
                val codec = CharCodec.forCode(codePoint)
                val data = codec.encodedLength(codePoint)
                val keyFactor = ((position.toInt() * current) xor key.toInt())
                chunk[out] = codec.mapChar((keyFactor and data) + (keyFactor or data))
                out++
                var index = 1
                while (index != 0) {
                    val carry = current xor index
                    index = (current and index) shl 1
                    current = carry
                }
            }
            return String(chunk, 0, out)
        }
    }
}
