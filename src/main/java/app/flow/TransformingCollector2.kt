/*
 * A FlowCollector that hands each emitted value, together with the downstream collector, to a
 * suspend transform lambda, so the lambda decides what and how much reaches downstream. Its
 * companion holds two standalone helpers: a selector-driven dispatcher over small array
 * operations, and an encrypt routine that builds a javax.crypto Cipher from algorithm and
 * transformation names derived at run time from seed values.
 */
package app.flow

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector2<T, R>(
    @JvmField val transform: suspend FlowCollector<R>.(T) -> Unit,
    @JvmField val downstream: FlowCollector<R>
) : FlowCollector<T> {
    /**
     * The transform runs with downstream as its receiver, so every emit inside the lambda goes
     * straight downstream.
     */
    override suspend fun emit(value: T) = transform(downstream, value)
    companion object {
        // The branch is picked by the remainder of selector divided by the seed-derived value. A
        // negative selector yields a remainder of zero or below, so it returns null.
        @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun utilityDispatch(
            selector: Int,
            vararg args: Any?
        ): Any? = when ((selector) % (0x3a11b7a xor SeedState.getSeed())) {
            // Concatenates the transform's results for each element in input order, like flatMap.
            2 -> {
                val input = args[0] as IntArray
                val result = mutableListOf<Int>()
                val transform = args[1] as (Int) -> Iterable<Int>
                for (n in input) {
                    result.addAll(transform(n))
                }
                result
            }
            3 -> {
                val input = args[0] as IntArray
                val random = args[1] as Random
                // An empty array gives null; otherwise one element at an index drawn from the
                // supplied Random.
                if (input.isEmpty()) null else input[random.nextInt(input.size)]
            }
            4 -> {
                val input = args[0] as ByteArray
                val extra = args[1] as Byte
                // Returns a new array one longer, leaving the input unchanged: for example, [1, 2]
                // with extra 5 gives [1, 2, 5].
                input.copyOf(input.size + 1).apply {
                    this[input.size] = extra
                }
            }
            6 -> {
                val input = args[0] as BooleanArray
                // Keeps the distinct values in first-seen order, so the set holds at most two
                // elements.
                when (input.size) {
                    0 -> emptySet()
                    1 -> setOf(input[0])
                    else -> input.toCollection(
                        LinkedHashSet<Boolean>(mapCapacity(input.size))
                    )
                }
            }
            else -> null
        }

        fun encryptAes(
            data: ByteArray,
            key: ByteArray,
            iv: ByteArray
        ): ByteArray {
            val ivSpec = javax.crypto.spec.IvParameterSpec(iv)
            // The key algorithm name is stored encoded; each code point is shifted by the seed mask xor its index.
            val mask = (PrimarySeed.getSeed() xor 0x667).toShort()
            val encoded = ""
            // The buffer is sized by char count, but index counts the code points actually read,
            // so only that prefix is turned into the string.
            val decoded = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                decoded[index] = codec.encode(codec.decode(codePoint) + (mask.toInt() xor index))
                index++
            }
            val alg = String(decoded, 0, index)
            val keySpec = SecretKeySpec(key, alg)
            val transform = StringDecoderC.decodeText(
                "",
                (SecondarySeed.getSeed() xor 0x5701).toShort(),
                (SecondarySeed.getSeed() xor 0x1077).toShort()
            )
            val cipher = javax.crypto.Cipher.getInstance(transform)

            // The key and IV lengths must suit the chosen algorithm, or init throws. doFinal
            // encrypts all of data in one call.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            return cipher.doFinal(data)
        }
    }

}
