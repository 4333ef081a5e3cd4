/*
 * Wraps a delegate BlockCipher so that every block is chained through one shared buffer, which
 * starts as the key fitted to the delegate's block size. The constructor and each operation find
 * class and method names at run time by decoding character arrays with seed-dependent shifts. They
 * then call those methods reflectively, on the delegate, on this wrapper or statically.
 * encryptBlock and decryptBlock both read and rewrite buffer, so block order matters, and reset
 * returns buffer to its starting value. The companion object holds unrelated collection, sorting
 * and coroutine-context utilities.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The constructor needs the delegate's block size before buffer can be sized, so the delegate must
 * already answer that reflective call. Any exception the delegate throws there escapes from the
 * constructor.
 */
class BlockCipherWrapper @Throws(Throwable::class) constructor(
    key: ByteArray,
    @JvmField val delegate: BlockCipher
) : BlockCipher {
    /**
     * Holds the chaining block shared by encryptBlock, decryptBlock and reset. After encryptBlock
     * it holds the block just written to dest, and after decryptBlock it holds the ciphertext
     * block just read. Its length fixes the block size.
     */
    @JvmField
    val buffer: ByteArray
    /**
     * Snapshot of buffer as built from the key, kept so reset can restore the start state.
     */
    private val initialBlock: ByteArray

    init {
        // The class key comes from two runtime sources, so the decoded name depends on their
        // current values. The truncation to Short keeps only the low 16 bits.
        val classSeed = RandomSource.nextInt()
        val classMask = classSeed xor 0x370FF01F
        val classKey = (classMask xor SeedState.getSeed()).toShort()
        // The array is sized to the encoded text's length and the cursor reads that same text, so
        // each index written stays in range.
        val classNameChars = IntArray("".length)
        val classNameCursor = CharReader("")
        var classNameLength = 0
        while (classNameCursor.hasNext()) {
            val ch = classNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            // Each code value is shifted down by twice the key plus its position. For example,
            // with key 5 the character at position 2 is lowered by 12.
            classNameChars[classNameLength] = codec.fromValue(value - (classKey + classKey + classNameLength))
            classNameLength++
        }
        val cipherClass = Class.forName(String(classNameChars, 0, classNameLength))
        val nameMask = RandomSource2.initAndGetInt() xor 0x3CDB55FA
        val nameBase = (ConstantSource.current() xor nameMask).toShort()
        val nameStep = (-8673 xor ConstantSource.current()).toShort()
        val methodNameChars = IntArray("".length)
        val methodNameCursor = CharReader("")
        var methodNameLength = 0
        while (methodNameCursor.hasNext()) {
            val ch = methodNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            methodNameChars[methodNameLength] = codec.fromValue(((methodNameLength * nameStep) xor nameBase.toInt()) + value)
            methodNameLength++
        }
        // The decoded method is looked up with no parameters and invoked on the delegate. Its
        // result is used as the block size.
        val sizeMethod = cipherClass.getMethod(String(methodNameChars, 0, methodNameLength), *arrayOf<Class<*>>())
        val blockSize = try {
            sizeMethod.setAccessible(true)
            sizeMethod.invoke(delegate, *arrayOf<Any>())
        } catch (e: InvocationTargetException) {
            // Unwraps the reflective wrapper so the delegate's own exception propagates. If that
            // exception has no cause, the non-null assertion throws instead.
            throw e.cause!!
        }
        // Pads a short key with zero bytes, or cuts a long one, to exactly the block size. For
        // example, an 8-byte key with block size 16 gives 8 key bytes and then 8 zeros. A result
        // that is not an Int fails the cast here.
        buffer = key.copyOf(blockSize as Int)
        // Taken after buffer is fitted, so reset restores the padded or truncated form and not the
        // raw key.
        initialBlock = buffer.copyOf()
    }

    /**
     * Equals the size the delegate reported in the constructor, because buffer was allocated with
     * that length.
     */
    override fun getBlockSize() = buffer.size

    // Puts the chaining block back to its initial value, then calls the delegate reflectively.
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class)
    override fun reset() {
        // Done before the reflective lookups, so the chaining state is already restored even if a
        // later lookup or the delegate call throws.
        System.arraycopy(initialBlock, 0, buffer, 0, buffer.size)
        val classMask = 0x26B8844B xor 0x2B7E723D xor 0xDC6EFB7
        val classKey = (classMask xor ConstantsNameSeed.current()).toShort()
        val classNameChars = IntArray("".length)
        val classNameCursor = CharReader("")
        var classNameLength = 0
        while (classNameCursor.hasNext()) {
            val ch = classNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            val table = CollectionOps.table
            // Each position subtracts a value from CollectionOps.table, cycling by index modulo
            // the table size, XORed with the key plus the position.
            classNameChars[classNameLength] = codec.fromValue(value - (table[classNameLength % table.size].toInt() xor (classKey + classNameLength)))
            classNameLength++
        }
        val cipherClass = Class.forName(String(classNameChars, 0, classNameLength))
        val baseMask = RandomSource2.initAndGetInt() xor 0xC324ED6E.toInt()
        val stepMask = ConstantsNameSeed.current() xor (((-1909715511).inv() and 0x684A3ADD) or (1749695197.inv() and 0x8E2C0DC9.toInt()))
        val nameBase = (ConstantProvider.current() xor baseMask).toShort()
        val nameStep = (ConstantProvider.current() xor stepMask).toShort()
        val methodNameChars = IntArray("".length)
        val methodNameCursor = CharReader("")
        var methodNameLength = 0
        while (methodNameCursor.hasNext()) {
            val ch = methodNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            val table = CollectionOps.table
            val scaled = methodNameLength * nameStep
            methodNameChars[methodNameLength] = codec.fromValue(value - (table[methodNameLength % table.size].toInt() xor (scaled + nameBase)))
            methodNameLength++
        }
        val delegateMethod = cipherClass.getMethod(String(methodNameChars, 0, methodNameLength), *arrayOf<Class<*>>())
        try {
            delegateMethod.setAccessible(true)
            // The decoded method takes no arguments and is called on the delegate, so the
            // delegate's own state is reset after the chain.
            delegateMethod.invoke(delegate, *arrayOf<Any>())
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
    }

    /**
     * Processes exactly one block starting at srcStart and writes it at destStart, returning the
     * block size. src must hold blockSize bytes from srcStart and dest must have room for that
     * many. Successive calls depend on buffer, so blocks must be encrypted in order.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class)
    override fun encryptBlock(src: ByteArray, srcStart: Int, dest: ByteArray, destStart: Int): Int {
        val providerSeed = ConstantProvider.current()
        val sizeClassMask = 0x210ED482 xor 0x2039588A xor -20420666
        val sizeClassBase = (RandomSource2.initAndGetInt() xor (providerSeed xor -566316616)).toShort()
        // Both decoder arguments are XORs of runtime sources with constants, so the class name is
        // only known at run time.
        val sizeClass = Class.forName(ClassNameDecoder.decode("", sizeClassBase, (sizeClassMask xor RandomSource2.initAndGetInt()).toShort()))
        val sizeNameMask = StateTableRandom.nextInt() xor (0x56D3A724 xor -290736428)
        val sizeNameKey = (MersenneTwister.nextInt() xor sizeNameMask).toShort()
        val sizeNameChars = IntArray("".length)
        val sizeNameCursor = CharReader("")
        var sizeNameLength = 0
        while (sizeNameCursor.hasNext()) {
            val ch = sizeNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            sizeNameChars[sizeNameLength] = codec.fromValue(value - (sizeNameKey + sizeNameKey + sizeNameLength))
            sizeNameLength++
        }
        val sizeMethod = sizeClass.getMethod(String(sizeNameChars, 0, sizeNameLength), *arrayOf<Class<*>>())
        val blockSize = (try {
            sizeMethod.setAccessible(true)
            // The size method is invoked on this wrapper, not the delegate, so the resolved class
            // must be one this object is an instance of. Otherwise invoke rejects the receiver.
            sizeMethod.invoke(this, *arrayOf<Any>())
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as Int
        val helperStepMask = 0x148C8863 xor 0x148CA552
        val helperBase = (StateTableRandom.nextInt() xor (0x7F25E6EA xor 0x784BDF4E xor 0x76E3DE9)).toShort()
        val helperStep = (helperStepMask xor StateTableRandom.nextInt()).toShort()
        val helperNameChars = IntArray("".length)
        val helperNameCursor = CharReader("")
        var helperNameLength = 0
        while (helperNameCursor.hasNext()) {
            val ch = helperNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            // The offset is the position times the step, XORed with the base, and is added to the
            // code value rather than subtracted.
            helperNameChars[helperNameLength] = codec.fromValue(((helperNameLength * helperStep) xor helperBase.toInt()) + value)
            helperNameLength++
        }
        val m = Class.forName(String(helperNameChars, 0, helperNameLength))
        val params = arrayOfNulls<Class<*>>(5)
        params[0] = ByteArray::class.java
        params[1] = Int::class.javaPrimitiveType
        params[2] = ByteArray::class.java
        params[3] = Int::class.javaPrimitiveType
        params[4] = Int::class.javaPrimitiveType
        val params1 = arrayOfNulls<Any?>(5)
        // The static helper receives buffer at 0 as its first array and the source block as its
        // second, with blockSize as the length. buffer is its only output-sized array here.
        params1[0] = buffer
        params1[1] = 0
        params1[2] = src
        params1[3] = srcStart
        params1[4] = blockSize
        val helperMethod = m.getDeclaredMethod(TextDecoder.decode("", (RandomSource.nextInt() xor (0x5B1A8E06 xor 0xA4E53484.toInt())).toShort()), *params)
        try {
            helperMethod.setAccessible(true)
            // A null receiver means the resolved method must be static.
            helperMethod.invoke(null, *params1)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val processClassMask = 0x399D1314 xor 0x7728BA67 xor 0x4EB5E3EB
        val processClassBase = (ConstantsNameSeed.current() xor (0x2CA0D9C9 xor 0x51822646 xor 0x7D22BCFA)).toShort()
        val processClass = Class.forName(TypeNameDecoder.decode("", processClassBase, (processClassMask xor ConstantsNameSeed.current()).toShort()))
        val processTypes = arrayOfNulls<Class<*>>(4)
        processTypes[0] = ByteArray::class.java
        processTypes[1] = Int::class.javaPrimitiveType
        processTypes[2] = ByteArray::class.java
        processTypes[3] = Int::class.javaPrimitiveType
        val processArgs = arrayOfNulls<Any?>(4)
        // Input and output are both buffer at offset 0, so the delegate transforms the chaining
        // block in place.
        processArgs[0] = buffer
        processArgs[1] = 0
        processArgs[2] = buffer
        processArgs[3] = 0
        val processNameMask = 0x6712D932 xor 0x34D381C6 xor 0x53C13417
        val processStepMask = 0x557FC0AD xor 0x132C4914 xor 0x4653D4E5
        val processNameBase = (processNameMask xor SeedState.getSeed()).toShort()
        val processNameStep = (SeedState.getSeed() xor processStepMask).toShort()
        val processNameChars = IntArray("".length)
        val processNameCursor = CharReader("")
        var processNameLength = 0
        while (processNameCursor.hasNext()) {
            val ch = processNameCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            val shifted = processNameBase + processNameLength
            processNameChars[processNameLength] = codec.fromValue(shifted + value - processNameStep)
            processNameLength++
        }
        val processMethod = processClass.getMethod(String(processNameChars, 0, processNameLength), *processTypes)
        try {
            processMethod.setAccessible(true)
            // Runs on the delegate after the helper has combined the source block into buffer.
            // Swapping these two calls would change every output block.
            processMethod.invoke(delegate, *processArgs)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // The same bytes stay in buffer, so this output block also becomes the chaining value for
        // the next encryptBlock call.
        System.arraycopy(buffer, 0, dest, destStart, blockSize)
        return blockSize
    }

    /**
     * Processes one block, reading blockSize bytes of src from srcStart and writing plaintext at
     * destStart. Blocks must be decrypted in the same order they were encrypted, because buffer
     * carries the previous ciphertext block forward.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class)
    override fun decryptBlock(src: ByteArray, srcStart: Int, dest: ByteArray, destStart: Int): Int {
        val sizeClassMask = RandomSource2.initAndGetInt() xor 0xC3249DD8.toInt()
        val sizeClassKey = (MersenneTwister.nextInt() xor sizeClassMask).toShort()
        val sizeClassChars = IntArray("".length)
        val sizeClassCursor = CharReader("")
        var sizeClassLength = 0
        while (sizeClassCursor.hasNext()) {
            val ch = sizeClassCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            // The shift here is the key plus the position, added to the code value.
            sizeClassChars[sizeClassLength] = codec.fromValue(sizeClassKey + sizeClassLength + value)
            sizeClassLength++
        }
        val sizeClass = Class.forName(String(sizeClassChars, 0, sizeClassLength))
        val sizeNameMask = ConstantsNameSeed.current() xor 0x1999EE34
        val sizeMethod = sizeClass.getMethod(MethodNameDecoder.decode("", (RandomSource2.initAndGetInt() xor sizeNameMask).toShort()), *arrayOf<Class<*>>())
        val blockSize = (try {
            sizeMethod.setAccessible(true)
            sizeMethod.invoke(this, *arrayOf<Any>())
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as Int
        val processClassBase = (ConstantProvider.current() xor (0x56CEE546 xor 0x1FE3B446 xor 0x492D198D)).toShort()
        val processClassStep = ((0x6A3FC2E1 xor 0xA1DB271 xor 0x60225B40) xor ConstantProvider.current()).toShort()
        val processClassChars = IntArray("".length)
        val processClassCursor = CharReader("")
        var processClassLength = 0
        while (processClassCursor.hasNext()) {
            val ch = processClassCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            val table = CollectionOps.table
            val tableValue = table[processClassLength % table.size]
            val offset = processClassBase + processClassBase + processClassLength * processClassStep
            // Each offset is twice the base plus the position times the step, XORed with a table
            // entry chosen by position modulo the table size.
            processClassChars[processClassLength] = codec.fromValue((offset xor tableValue.toInt()) + value)
            processClassLength++
        }
        val processClass = Class.forName(String(processClassChars, 0, processClassLength))
        val processTypes = arrayOfNulls<Class<*>>(4)
        processTypes[0] = ByteArray::class.java
        processTypes[1] = Int::class.javaPrimitiveType
        processTypes[2] = ByteArray::class.java
        processTypes[3] = Int::class.javaPrimitiveType
        val processArgs = arrayOfNulls<Any?>(4)
        // The ciphertext is copied before the delegate runs, so it survives even when dest
        // overlaps src. It becomes the next chaining value. It throws if src holds fewer than
        // blockSize bytes after srcStart.
        val cipherBlock = src.copyOfRange(srcStart, srcStart + blockSize)
        processArgs[0] = src
        processArgs[1] = srcStart
        processArgs[2] = dest
        processArgs[3] = destStart
        val processNameMask = 0x49276991 xor 0x4AEE46F0 xor 0xFC36BCDD.toInt()
        val split = processClass.getMethod(MemberNameDecoder.decode("", (processNameMask xor RandomSource2.initAndGetInt()).toShort()), *processTypes)
        try {
            split.setAccessible(true)
            // The delegate reads straight from src and writes its result into dest, without going
            // through buffer.
            split.invoke(delegate, *processArgs)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val helperKey = ((0x2C5D17BE xor 0x2C5D1178) xor StateTableRandom.nextInt()).toShort()
        val helperClassChars = IntArray("".length)
        val helperClassCursor = CharReader("")
        var helperClassLength = 0
        while (helperClassCursor.hasNext()) {
            val ch = helperClassCursor.next()
            val codec = CharCodec.of(ch)
            val value = codec.toValue(ch)
            helperClassChars[helperClassLength] = codec.fromValue(helperKey + helperKey + helperClassLength + value)
            helperClassLength++
        }
        val helperClass = Class.forName(String(helperClassChars, 0, helperClassLength))
        val helperTypes = arrayOfNulls<Class<*>>(5)
        helperTypes[0] = ByteArray::class.java
        helperTypes[1] = Int::class.javaPrimitiveType
        helperTypes[2] = ByteArray::class.java
        helperTypes[3] = Int::class.javaPrimitiveType
        helperTypes[4] = Int::class.javaPrimitiveType
        val helperArgs = arrayOfNulls<Any?>(5)
        // The helper's first array is the delegate's output in dest and its second is the previous
        // chaining block, so the chain is applied to dest after the delegate has run.
        helperArgs[0] = dest
        helperArgs[1] = destStart
        helperArgs[2] = buffer
        helperArgs[3] = 0
        helperArgs[4] = blockSize
        val helperNameMask = 0x431DC9D6 xor 0x5E83BA33 xor 0x1D9E24B5
        val helperNameKey = (SeedState.getSeed() xor helperNameMask).toShort()
        val helperNameChars = IntArray("".length)
        val helperNameCursor = CharReader("")
        var helperNameLength = 0
        while (helperNameCursor.hasNext()) {
            val ch = helperNameCursor.next()
            val codec = CharCodec.of(ch)
            // Each position subtracts the key XORed with that position.
            helperNameChars[helperNameLength] = codec.fromValue(codec.toValue(ch) - (helperNameKey.toInt() xor helperNameLength))
            helperNameLength++
        }
        val helperMethod = helperClass.getDeclaredMethod(String(helperNameChars, 0, helperNameLength), *helperTypes)
        try {
            helperMethod.setAccessible(true)
            helperMethod.invoke(null, *helperArgs)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // Only now is buffer replaced, because the helper call above still needed the previous
        // chaining block.
        System.arraycopy(cipherBlock, 0, buffer, 0, blockSize)
        return blockSize
    }

    companion object {
        /**
         * Returns the smallest element and throws NoSuchElementException for an empty sequence.
         * The sequence is iterated once.
         */
        @JvmStatic
        fun minOfFloat(sequence: Sequence<Float>): Float {
            val iterator = sequence.iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException()
            }
            var min = iterator.next()
            while (iterator.hasNext()) {
                // minOf on floats follows Math.min, so one NaN makes the result NaN and -0.0
                // counts as smaller than 0.0.
                min = minOf(min, iterator.next())
            }
            return min
        }

        // Runs the block in the given context, restoring the previous thread context afterwards.
        @JvmStatic
        suspend fun <T, V> invokeInContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val oldValue = ThreadContext.dispatchContext(27822, context, countOrElement)
                // The old context value is captured before the block starts, so the finally can
                // put it back whether the block returns, throws or suspends on its first run.
                try {
                    block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
                } finally {
                    // This runs as soon as the uninterceptored start returns, which includes
                    // returning the suspended marker, so the thread does not keep the block's
                    // context.
                    ThreadContext.dispatchContext(47690, context, oldValue)
                }
            }

        @JvmStatic
        fun sortDescendingRange(array: UByteArray, fromIndex: Int, toIndex: Int) {
            val rangeChecker = AbstractList.Companion
            val size = array.size
            // Rejects a negative fromIndex or a toIndex beyond the size with
            // IndexOutOfBoundsException, and fromIndex greater than toIndex with
            // IllegalArgumentException, before anything changes.
            rangeChecker.checkRangeIndexes(fromIndex, toIndex, size)
            sortArray(array, fromIndex, toIndex)
            // Reverses only the sorted range, leaving elements outside fromIndex until toIndex
            // untouched.
            array.reverse(fromIndex, toIndex)
        }

        /**
         * The result follows the iteration order of the set that ArrayDispatch returns, and
         * repeated elements appear once.
         */
        @JvmStatic
        fun <T> distinctList(array: Array<out T>): List<T> =
            (ArrayDispatch.call(186784, *arrayOf<Any?>(array)) as Set<T>).toList()

        @JvmStatic
        fun sortedBytesWith(bytes: ByteArray, comparator: Comparator<in Byte>): List<Byte> {
            // The bytes are boxed into a separate array, so sorting does not reorder the input
            // ByteArray.
            val boxed = BoxingDispatch.call(262289, *arrayOf<Any?>(bytes)) as Array<Byte>
            // Object-array sorting is stable, so bytes the comparator treats as equal keep their
            // original relative order.
            java.util.Arrays.sort(boxed, comparator)
            // The returned list is a fixed-size view backed by the sorted boxed array.
            return boxed.asList()
        }

        /**
         * Throws NoSuchElementException when bytes is empty. Otherwise it returns the element
         * whose selector result is largest.
         */
        @JvmStatic
        fun <R : Comparable<R>> maxByOrThrow(bytes: ByteArray, selector: (Byte) -> R): Byte {
            if (bytes.isEmpty()) {
                throw NoSuchElementException()
            }
            var maxElement = bytes[0]
            val lastIndex = bytes.lastIndex
            // With a single element the selector is never called.
            if (lastIndex == 0) {
                return maxElement
            }
            var maxValue = selector(maxElement)
            for (i in 1..lastIndex) {
                val element = bytes[i]
                val value = selector(element)
                // The strict comparison keeps the earliest element on ties. For example, for the
                // bytes 3, -5, 5 with absolute value as the selector, -5 is returned, not 5.
                if (maxValue < value) {
                    maxElement = element
                    maxValue = value
                }
            }
            return maxElement
        }

        /**
         * Same as minOfFloat, but it returns null instead of throwing for an empty iterable, with
         * the same NaN and signed-zero handling.
         */
        @JvmStatic
        fun minOfFloatOrNull(iterable: Iterable<Float>): Float? {
            val iterator = iterable.iterator()
            if (!iterator.hasNext()) {
                return null
            }
            var min = iterator.next()
            while (iterator.hasNext()) {
                min = minOf(min, iterator.next())
            }
            return min
        }
    }
}
