/*
 * Answers inter-process requests that arrive as Message objects and provides small standalone
 * array and collection helpers. A request with what 1 must carry a Bundle holding a serializable
 * Payload. The handler converts that payload back into a Bundle, reads a Messenger field from the
 * host by reflection, and sends a what 2 reply through the sender's replyTo. The companion helpers
 * share no state with the handler or with each other.
 */
package app.flow

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import java.lang.reflect.Field

class ReplyHandler(val host: RemoteService) : Handler() {

    override fun handleMessage(message: Message) {
        // Only what 1 is answered here; every other code goes to the base Handler.
        when (message.what) {
            1 -> {
                // Answers on the client's Messenger with a fresh message that carries the
                // converted payload and a Messenger read from the host by reflection.
                val outgoing: Message
                val bundle: Bundle
                try {
                    outgoing = Message.obtain(null, 2)
                    // A non-Bundle obj makes the cast throw, and the handler returns without
                    // replying.
                    bundle = message.obj as Bundle
                } catch (caught: Throwable) {
                    return
                }
                val payloadKey = Lookup.decodeString("", (KeySeed.value() xor 0x149a).toShort())
                try {
                    // If the key is absent or the value is not a Payload, the cast throws and no
                    // reply is sent.
                    val payload = bundle.getSerializable(payloadKey) as Payload
                    outgoing.obj = payload.toBundle()
                } catch (caught: Throwable) {
                    return
                }

                // Decodes the obfuscated class name
                val nameSeed = (NameSeed.value() xor 0xe677).toShort().toInt()
                val classChars = IntArray("".length)
                val classCursor = CharReader("")
                var classIndex = 0
                while (classCursor.hasNext()) {
                    val c = classCursor.next()
                    val codec = CharCodec.forChar(c)
                    // Each output value is the input value plus twice the seed plus the position;
                    // for example, seed 3, index 2 and value 100 give 108.
                    classChars[classIndex] = codec.fromValue(nameSeed + nameSeed + classIndex + codec.toValue(c))
                    classIndex++
                }
                val className = String(classChars, 0, classIndex)

                // Decodes the obfuscated field name
                val maskSeed = (MaskSeed.value() xor 0xce8f).toShort().toInt()
                val fieldChars = IntArray("".length)
                val fieldCursor = CharReader("")
                var fieldIndex = 0
                while (fieldCursor.hasNext()) {
                    val c = fieldCursor.next()
                    val codec = CharCodec.forChar(c)
                    // Each output value is the input value minus (position xor seed); for example,
                    // index 1 and seed 6 subtract 7, so 110 becomes 103.
                    fieldChars[fieldIndex] = codec.fromValue(codec.toValue(c) - (fieldIndex xor maskSeed))
                    fieldIndex++
                }
                val fieldName = String(fieldChars, 0, fieldIndex)

                // Any failure in class lookup, field lookup or the read yields null, so the reply
                // still goes out with no replyTo.
                val replyTo = try {
                    Class.forName(className)
                        .let {
                            val field: Field = if (1 != 0) it.getField(fieldName) else it.getDeclaredField(fieldName)
                            field.isAccessible = true
                            // The field is read from the host instance, so it must be an instance
                            // field of a class the host belongs to.
                            field.get(host)
                        }
                } catch (ignored: Throwable) {
                    null
                }
                try {
                    // A failed cast or a null message.replyTo throws here, and the exception is
                    // swallowed, so the caller receives nothing.
                    outgoing.replyTo = replyTo as Messenger?
                    message.replyTo.send(outgoing)
                } catch (ignored: Throwable) {
                }
            }
            else -> super.handleMessage(message)
        }
    }

    companion object {
        @JvmStatic
        fun reduceBooleans(booleans: BooleanArray, predicate: (acc: Boolean, elem: Boolean) -> Boolean): Boolean {
            // An empty array skips the fold and always ends in the throw below.
            if (booleans.isNotEmpty()) {
                var accumulator = booleans[0]
                // A single element gives an empty range, so it is returned without calling the
                // predicate. For [true, false, true] with and, the steps give false and then
                // false.
                val loop_range = IntRange(1, booleans.lastIndex)
                var loop_index = loop_range.start
                val last = loop_range.endInclusive
                if (loop_index <= last) do {
                    val i = loop_index
                    loop_index++
                    val element = booleans[i]
                    accumulator = predicate(accumulator, element)
                } while (i != last)
                return accumulator
            }

            // Decodes the obfuscated exception message
            val textSeed = (TextSeed.value() xor 0x2404).toShort().toInt()
            val textFactor = (TextSeed.value() xor 0x636).toShort().toInt()
            val messageChars = IntArray("".length)
            val cursor = CharReader("")
            var index = 0
            while (cursor.hasNext()) {
                val c = cursor.next()
                val codec = CharCodec.forChar(c)
                // The subtracted amount is (index times factor) xor seed, so it changes with each
                // position.
                messageChars[index] = codec.fromValue(codec.toValue(c) - (index * textFactor xor textSeed))
                index++
            }
            throw UnsupportedOperationException(String(messageChars, 0, index))
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun <K, V> associateChars(charSequence: CharSequence, transform: (Char) -> Pair<K, V>): Map<K, V> {
            // This uses the standard library's internal map sizing, which is why the Suppress
            // annotation is needed. It never goes below 16.
            val capacity = mapCapacity(charSequence.length).coerceAtLeast(16)
            val destination = LinkedHashMap<K, V>(capacity)

            for (i in 0 until charSequence.length) {
                val result = transform(charSequence[i])
                // With a duplicate key, the later value replaces the earlier one but keeps the
                // key's first insertion position.
                destination += result
            }

            return destination
        }

        @JvmStatic
        fun appendElement(array: IntArray, element: Int): IntArray {
            // The input array is left unchanged; for example, [4, 5] with 9 returns a new array
            // [4, 5, 9].
            val result = array.copyOf(array.size + 1)
            result[array.size] = element
            return result
        }

        @JvmStatic
        fun <T> mapLongsInto(longs: LongArray, destination: MutableCollection<T>, transform: (Long) -> Iterable<T>): MutableCollection<T> {
            for (l in longs) {
                destination.addAll(transform(l))
            }

            // The same destination passed in is returned, now holding every transformed element in
            // the order of the longs.
            return destination
        }

        @JvmStatic
        fun asIterable(chars: CharArray): Iterable<Char> {
            // Each iterator() call walks the live array, so later writes to chars are seen.
            return Iterable { chars.iterator() }
        }

    }

}
