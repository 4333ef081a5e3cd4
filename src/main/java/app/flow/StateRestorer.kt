/*
 * Restores a ChecksumRecorder's state when an Android Bundle flags it, and bundles some collection
 * helpers. The constructor writes the recorder into the host field by reflection, using class and
 * field names decoded at runtime from seeded or generated keys. onCreate reads recorders back the
 * same reflective way, so restore only sees a recorder that those lookups reach. When the decoded
 * Bundle flag is true it unscrambles data, calls restore with it, and passes a second reflectively
 * read recorder to StateNotifier. When the flag is false it only reports the empty case. The
 * companion functions are standalone utilities.
 */
package app.flow

import android.os.Bundle

open class StateRestorer(host: ChecksumRecorder) : CallbackListener {

    /**
     * JvmField makes this a public Java field, which getField requires in order to find it. It
     * stays null until the reflective write in init succeeds.
     */
    @JvmField
    var host: ChecksumRecorder? = null

    /**
     * The constructor parameter is never assigned directly, so host remains null whenever the
     * lookup or the set throws.
     */
    init {
        val seed = SeedState.getSeed()
        val mask = seed xor (0x6925d382 xor 0x6a84b176)
        val className = CombineFlow.decryptString("", (ConstantProvider.value() xor mask).toShort())
        val fieldKey = MersenneTwister.nextInt() xor (0x2c678149 xor 0x941f8672.toInt())
        val fieldSeed = MersenneTwister.nextInt()
        val fieldName = ArrayOps3.decodeText(
            "",
            (fieldKey xor fieldSeed).toShort(),
            (MersenneTwister.nextInt() xor (0x39fcc0f2 xor 0x39fc9649)).toShort()
        )
        // Stores the recorder through its reflectively resolved field; failures are ignored.
        runCatching { Class.forName(className).getField(fieldName).apply { isAccessible = true }.set(this, host) }
    }

    override fun onCreate(bundle: Bundle) {
        val keyMask = 0x6ef964da xor 0x203464d4 xor 0x4ecd4c3f
        val keyShift = (MersenneTwister.nextInt() xor keyMask).toShort()
        // The array is sized by the string's char count, which is an upper bound on its code point
        // count. Only the first keyLength slots are used.
        val keyCodes = IntArray("".length)
        val keyReader = CharReader("")
        var keyLength = 0
        // Decodes the bundle key one code point at a time.
        while (keyReader.hasNext()) {
            val code = keyReader.next()
            val charClass = CharCodec.forCode(code)
            // Each code point's encoded length is offset by its position xor keyShift and then
            // mapped back to a character, so the same input decodes differently at each index.
            keyCodes[keyLength] = charClass.mapChar(charClass.encodedLength(code) - (keyLength xor keyShift.toInt()))
            keyLength++
        }
        // getBoolean returns false for a missing key, so an absent flag takes the notifyEmpty
        // branch.
        if (bundle.getBoolean(String(keyCodes, 0, keyLength))) {
            val dataKey = 0x5ad62b6a xor 0x5206932c xor 0x8d0f4c6
            val dataSeed = 0x1719517d xor 0x17197246
            val firstValue = ConstantProvider.value()
            val secondValue = ConstantProvider.value()
            val data = ArchiveReader.unscramble(
                "",
                (firstValue xor dataKey).toShort(),
                (dataSeed xor secondValue).toShort()
            )
            val className = NameDecoder.decode(
                "",
                (MersenneTwister.nextInt() xor (0x5738233c xor 0x5948fba4 xor 0xe708ceb)).toShort()
            )
            val fieldMask = 0x56b70413 xor 0xbb7548e xor 0x5d005adc
            val fieldKey = (StateTableRandom.nextInt() xor fieldMask).toShort()
            val fieldStep = (StateTableRandom.nextInt() xor (0x645349bc xor 0x157b1500 xor 0x71284e56)).toShort()
            val fieldCodes = IntArray("".length)
            val fieldReader = CharReader("")
            var fieldLength = 0
            while (fieldReader.hasNext()) {
                val code = fieldReader.next()
                val charClass = CharCodec.forCode(code)
                fieldCodes[fieldLength] =
                    charClass.mapChar(((fieldLength * fieldStep) xor fieldKey.toInt()) + charClass.encodedLength(code))
                fieldLength++
            }
            val fieldName = String(fieldCodes, 0, fieldLength)
            // Any reflection failure becomes null through getOrNull.
            runCatching {
                Class.forName(className).getField(fieldName).apply { isAccessible = true }.get(this)
            }.getOrNull().also { (it as ChecksumRecorder).restore(data) }
            val notifierMask = 0x52c29633 xor 0x5502ede2 xor 0x7c07dca
            val notifierClass = CombineFlow.decryptString("", (notifierMask xor ConstantProvider.value()).toShort())
            val nameKey = 0x2e811774 xor 0xd17e854c.toInt()
            val nameSeed = 0x68b1ac4 xor 0xf974abca.toInt()
            val firstSource = ConstantSource.value()
            val secondSource = ConstantSource.value()
            val notifierField = ArrayOps3.decodeText(
                "",
                (nameKey xor firstSource).toShort(),
                (secondSource xor nameSeed).toShort()
            )
            // The nullable cast lets a failed lookup still reach notifyRestored, with null as the
            // argument.
            runCatching {
                Class.forName(notifierClass)
                    .getField(notifierField)
                    .apply { isAccessible = true }
                    .get(this)
            }.getOrNull().also { StateNotifier.notifyRestored(it as ChecksumRecorder?) }
        } else {
            StateNotifier.notifyEmpty()
        }
    }

    companion object {
        /**
         * Returns null for an empty array. Ties keep the earlier element, because only a strictly
         * larger value replaces max. For example, [3, 7, 7] gives 7.
         */
        fun ShortArray.maxOf(): Short? {
            if (isEmpty()) return null
            var max = this[0]
            for (i in 1..lastIndex) {
                if (max < this[i]) max = this[i]
            }
            return max
        }

        /**
         * Runs this handler and folds any failure into one primary exception. With no primary, or
         * when primary wraps this same throwable, a new HandlerException is built whose message
         * ends with obj. Otherwise the throwable is attached to primary as suppressed. Callers
         * pass the returned value as primary on the next call.
         */
        fun Function1<Any?, Unit>.callSafely(obj: Any?, primary: HandlerException?): HandlerException? {
            try {
                this(obj)
            } catch (t: Throwable) {
                if (primary == null || primary.cause === t) {
                    val shift = (ConstantProvider.value() xor 0x1fc3).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var length = 0
                    while (reader.hasNext()) {
                        val code = reader.next()
                        val charClass = CharCodec.forCode(code)
                        val table = KeyTable.values
                        codes[length] = charClass.mapChar(
                            charClass.encodedLength(code) - (table[length % table.size].toInt() xor (shift + length))
                        )
                        length++
                    }
                    val message = StringBuilder().append(String(codes, 0, length)).append(obj).toString()
                    return HandlerException(message, t)
                }
                primary.addSuppressed(t)
            }
            return primary
        }

        operator fun Long.rangeTo(other: Byte): LongRange {
            // The upper bound is exclusive. For example, 3L..5.toByte() yields 3..4.
            return LongRange(toLong(), other.toLong() - 1)
        }

        fun DoubleArray.sum(): Double {
            var sum = 0.0
            for (element in this) {
                sum += element
            }
            return sum
        }

        fun IntArray.toUIntList(): List<UInt> {
            // The unsigned view shares this copied storage.
            val values = copyOf()
            // Sorting happens in place on the copy, so the caller's array is untouched. Values are
            // ordered as unsigned, which puts negatives last: [-1, 2] becomes [2u, 4294967295u].
            values.asUIntArray().sort()
            return values.asUIntArray().asList()
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun Sequence<Any?>.reduceIndexed(operation: (index: Int, acc: Any?, element: Any?) -> Any?): Any? {
            val iterator = this.iterator()
            // An empty sequence has no first accumulator, so it throws.
            if (!iterator.hasNext()) throw UnsupportedOperationException(
                IterableArgumentChecker.rotateString("", (StateTableRandom.nextInt() xor 0x1e82).toShort())
            )
            // Indexing starts at 1 because the first element seeds the accumulator. For a, b, c
            // the calls are operation(1, a, b) and then operation(2, result, c).
            var index = 1
            var accumulator: Any? = iterator.next()
            while (iterator.hasNext()) {
                val i = index++
                if (i < 0) throwIndexOverflow()
                accumulator = operation(i, accumulator, iterator.next())
            }
            return accumulator
        }

        operator fun Iterable<Any?>.plus(elements: Array<Any?>): List<Any?> {
            // For a Collection, the known size lets the list be allocated once at its final
            // capacity.
            if (this is Collection<Any?>) {
                val result = ArrayList<Any?>(size + elements.size)
                result.addAll(this)
                result.addAll(elements)
                return result
            }
            val result = ArrayList<Any?>()
            result.addAll(this)
            result.addAll(elements)
            return result
        }
    }
}
