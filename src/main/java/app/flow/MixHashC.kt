/*
 * Holds two reflective callers and a group of DoubleArray and Iterable helpers. invokeLongMethod
 * and invokeIntMethod each rebuild a class name and a method name at run time. They draw keys from
 * ConstantProvider, SeedState and similar sources and walk encoded text one code point at a time.
 * They then call the resulting static method and unwrap any exception it throws. The helpers
 * filter, take, scan from the end and find minimums, and they share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.lang.reflect.InvocationTargetException

fun invokeLongMethod(): Long {
    val seed = RandomSource.nextInt()
    // The masks below use (a or b) and (a.inv() or b.inv()), which equals a xor b: with a = 6 and
    // b = 3 this is 7 and -3, which is 5; likewise (m.inv() and s) or (s.inv() and m) is s xor m,
    // so classKey is the seed xor classMask.
    val classMask = (0x3b44c6f or 0x34bbdec5) and (62147695.inv() or 884727493.inv())
    val classKey = (classMask.inv() and seed) or (seed.inv() and classMask)
    val providerValue = ConstantProvider.next()
    val targetClass = Class.forName(NameDecoder.decode("", ((providerValue or classKey) and (providerValue.inv() or classKey.inv())).toShort()))
    val parameterTypes = emptyArray<Class<*>>()
    val arguments = emptyArray<Any?>()
    val offsetSeed = ConstantProvider.next()
    val offsetMask = 0x50c3b044 xor 0x7102b183
    val stepMask = (1262474405.inv() and 0x4b3f801d) or (1262452765.inv() and 0x4b3fd4a5)
    val offset = (ConstantProvider.next() xor ((offsetSeed or offsetMask) and (offsetSeed.inv() or offsetMask.inv()))).toShort()
    val stepSeed = ConstantProvider.next()
    val step = ((stepSeed or stepMask) and (stepSeed.inv() or stepMask.inv())).toShort()
    // Decodes the method name code point by code point
    val codePoints = IntArray("".length)
    val reader = CharReader("")
    var index = 0
    while (reader.hasNext()) {
        val codePoint = reader.nextCodePoint()
        val charClass = CharCodec.forCode(codePoint)
        val encoded = charClass.encodedLength(codePoint)
        val product = index * step
        // Each slot's key is offset xor index * step, so position 0 uses offset alone and later
        // positions shift by multiples of step before the code point's encoded length is added.
        codePoints[index] = charClass.mapChar((offset.toInt() xor product) + encoded)
        index++
    }
    // Only the first index slots are used, because the array is sized by char count and a
    // surrogate pair fills one slot from two chars.
    val method = targetClass.getDeclaredMethod(String(codePoints, 0, index), *parameterTypes)
    try {
        method.isAccessible = true
        // The null receiver means a static method is called, and the boxed result is cast to Long.
        return method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
        // Rethrows the called method's own exception instead of the reflection wrapper.
        throw e.cause!!
    }
}

fun <C : MutableCollection<in Double>> DoubleArray.filteredIndexedTo(destination: C, predicate: (Int, Double) -> Boolean): C {
    var index = 0
    for (item in this) {
        // The predicate sees the zero-based index of the current element; index advances only
        // after the test.
        val i = index + 1
        if (predicate(index, item)) destination.add(item)
        index = i
    }
    return destination
}

fun DoubleArray.minOrNull(): Double? {
    // An empty array returns null; otherwise the scan starts from element 0, and Math.min makes
    // the result NaN if any visited value is NaN.
    if (isEmpty()) return null
    var min = this[0]
    for (i in 1..(ArrayDispatch.dispatch(59614, this) as Int)) {
        min = Math.min(min, this[i])
    }
    return min
}

fun Iterable<*>.take(n: Int): List<Any?> {
    when {
        n == 0 -> return emptyList()
        n >= 0 -> {
            if (this is Collection<*>) {
                // Collections skip iteration when n covers them: n >= size returns a full copy,
                // and n == 1 wraps the first element.
                if (n >= size) return toList()
                if (n == 1) return listOf(first())
            }
            var count = 0
            val list = ArrayList<Any?>(n)
            for (item in this) {
                list.add(item)
                // Stops right after the nth element, so no further element is pulled, which
                // matters for single-pass iterables; for example, take(2) over [a, b, c] adds a,
                // then adds b, reaches a count of 2 and returns [a, b].
                if (++count == n) break
            }
            return list.optimizeReadOnlyList()
        }
        else -> throw IllegalArgumentException(
            buildString {
                // A negative n gets a message built from decoded text, the value of n, and a
                // second decoded suffix.
                val seed = SeedState.getSeed()
                append(MessageDecoder.decodeText("", ((27089.inv() and seed) or (seed.inv() and 0x69d1)).toShort()))
                append(n)
                val key = (ConstantSource.next() xor 0xffff9d31.toInt()).toShort()
                val codePoints = IntArray("".length)
                val reader = CharReader("")
                var index = 0
                while (reader.hasNext()) {
                    val codePoint = reader.nextCodePoint()
                    val charClass = CharCodec.forCode(codePoint)
                    // Here each position's key is key xor index, with no step factor.
                    codePoints[index] = charClass.mapChar((key.toInt() xor index) + charClass.encodedLength(codePoint))
                    index++
                }
                append(String(codePoints, 0, index))
            }
        )
    }
}

@Suppress("UNCHECKED_CAST")
fun DoubleArray.takeLastWhile(predicate: (Double) -> Boolean): List<Double> {
    for (index in (ArrayDispatch.dispatch(59614, this) as Int) downTo 0) {
        // At the first index k whose element fails, only the elements after k are returned;
        // scanning down over [1, 5, 2, 3] with x < 4 fails at index 1, and drop(2) yields [2, 3].
        // If nothing fails, the whole array is copied.
        if (!predicate(this[index])) return drop(index + 1)
    }
    return toList()
}

fun minOf(a: Double, vararg values: Double): Double {
    var min = a
    // With no varargs the result is a; a NaN anywhere makes the result NaN through Math.min.
    for (value in values) min = Math.min(min, value)
    return min
}

fun invokeIntMethod(value: Int, key: Long): Int {
    // For Long, -1L - x equals x.inv(), so the shift count reduces to (nextLong xor the constant)
    // and key. It is narrowed to a Byte and sign-extended back to Int, and shl uses only its low
    // five bits, so a count of 33 shifts by 1.
    val shiftedValue = value xor ((((1211761156.inv() and 0x244a8d30) or (608865584.inv() and 0x483a0204)) xor 0x6c708fa8).shl(
        (-1L - ((-1L - (ConstantProvider.nextLong().toLong() xor 0x64b5864b21c13737L)) or (-1L - key)))
            .toInt()
            .toByte()
            .toInt()
    ))
    // Decodes the target class name
    val classOffset = (StateTableRandom.nextInt() xor (0x6fe2df7c xor 0x6fe2d99f)).toShort()
    val classCodePoints = IntArray("".length)
    val classReader = CharReader("")
    var classIndex = 0
    while (classReader.hasNext()) {
        val codePoint = classReader.nextCodePoint()
        val charClass = CharCodec.forCode(codePoint)
        val encoded = charClass.encodedLength(codePoint)
        val table = CollectionOps.table
        // The table is reused cyclically by position, and each position's key also adds twice
        // classOffset plus the index; the Short offset is promoted to Int before the addition.
        val mask = table[classIndex % table.size]
        val shift = classOffset + classOffset + classIndex
        classCodePoints[classIndex] = charClass.mapChar((mask.toInt() xor shift) + encoded)
        classIndex++
    }
    val targetClass = Class.forName(String(classCodePoints, 0, classIndex))
    // Int::class.java is the primitive int type, so the target must declare an int parameter;
    // invoke unboxes the boxed argument.
    val parameterTypes = arrayOf<Class<*>>(Int::class.java)
    val arguments = arrayOf<Any?>(shiftedValue)
    val configValue = ConstantsF.initAndGetInt()
    val configMask = ((-145558496).inv() and 0x34763d48) or (880164168.inv() and 0xf752f420.toInt())
    // methodOffset is the seed xor (configMask xor configValue), by the same xor identity used
    // above; methodStep mixes the seed with a constant in the same way.
    val methodOffset = (SeedState.getSeed() xor ((configMask.inv() and configValue) or (configValue.inv() and configMask))).toShort()
    val methodStep = (SeedState.getSeed() xor ((0x149aabd9 or 0x149af23a) and (345680857.inv() or 345698874.inv()))).toShort()
    // Decodes the target method name
    val methodCodePoints = IntArray("".length)
    val methodReader = CharReader("")
    var methodIndex = 0
    while (methodReader.hasNext()) {
        val codePoint = methodReader.nextCodePoint()
        val charClass = CharCodec.forCode(codePoint)
        val encoded = charClass.encodedLength(codePoint)
        val table = CollectionOps.table
        val mask = table[methodIndex % table.size]
        // Unlike the class-name loop, the index is multiplied by methodStep here.
        val shift = methodOffset + methodOffset + methodIndex * methodStep
        methodCodePoints[methodIndex] = charClass.mapChar((mask.toInt() xor shift) + encoded)
        methodIndex++
    }
    val method = targetClass.getDeclaredMethod(String(methodCodePoints, 0, methodIndex), *parameterTypes)
    try {
        method.isAccessible = true
        return method.invoke(null, *arguments) as Int
    } catch (e: InvocationTargetException) {
        throw e.cause!!
    }
}
