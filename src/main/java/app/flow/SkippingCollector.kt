@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.collections.mapCapacity
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector

class SkippingCollector(
    private val counter: Ref.IntRef,
    private val skipCount: Int,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (counter.element < skipCount) {
            counter.element++
            return
        }
        downstream.emit(value)
    }

    companion object {
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
        )
        fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            val ivSpec = IvParameterSpec(iv)
            val keySpec = SecretKeySpec(key, "")
            val cipher = Cipher.getInstance("")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            return cipher.doFinal(data)
        }

        @JvmStatic
        fun toSet(values: ShortArray): Set<Short> = when (values.size) {
            0 -> emptySet()
            1 -> setOf(values[0])
            else -> values.toCollection(LinkedHashSet<Short>(mapCapacity(values.size)))
        }

        @JvmStatic
        fun <R> flatMap(values: FloatArray, transform: (Float) -> Iterable<R>): List<R> {
            val result = ArrayList<R>()
            for (value in values) {
                result.addAll(transform(value))
            }
            return result
        }

        @JvmStatic
        fun randomOrNull(values: FloatArray, random: Random): Float? =
            if (values.isEmpty()) null else values[random.nextInt(values.size)]
    }
}
