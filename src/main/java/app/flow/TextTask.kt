/*
 * Passes parameters through AsyncTask unchanged and, on completion, overwrites a shared input
 * field and reads it back. It also holds static array and string helpers. doInBackground returns
 * its parameter array as the result, so onPostExecute gets those same values on the main thread
 * and hands them as Strings to the open setAndReadText, which does not read them.
 */
package app.flow

import android.os.AsyncTask
import app.flow.InputState.inputField
import app.flow.RotatingDecoder.rotateString

open class TextTask : AsyncTask<Any, Any, Any>() {

    public override fun doInBackground(vararg params: Any?): Any = params

    public override fun onPostExecute(result: Any) {
        // Each element is cast to String, so a null or non-String parameter throws here.
        setAndReadText(*(result as Array<*>).map { it as String }.toTypedArray())
    }

    open fun setAndReadText(vararg params: String): String {
        inputField.setText(
            rotateString(
                "",
                (StateTableRandom.nextInt() xor ((0x0C029BC1 or 0x0C02CE7C) and ((0x0C02CE7C xor 0x0C029BC1.inv()).inv() or (0x0C029BC1 xor 0x0C02CE7C.inv()).inv())) ).toShort(),
            ),
        )

        // Returns the field's text as read back after the set, not the parameters.
        return inputField.text.toString()
    }

    companion object {
        @JvmStatic
        fun reduceIndexed(array: ShortArray, operation: (Int, Short, Short) -> Short): Short? {
            // An empty array gives null. Otherwise the first element seeds the accumulator and
            // operation sees indices from 1, so [1,2,3] summed gives 3, then 6.
            if (array.isEmpty()) {
                return null
            }
            var accumulator = array[0]
            for (index in 1..array.lastIndex) {
                accumulator = operation(index, accumulator, array[index])
            }
            return accumulator
        }

        @JvmStatic
        fun startsWith(text: CharSequence, prefix: CharSequence, startIndex: Int, ignoreCase: Boolean): Boolean {
            // Case-sensitive String pairs use the library startsWith. Every other case passes the
            // text offset, the prefix range from 0 to its length and the case flag to
            // StringOps.runOperation.
            if (!ignoreCase && text is String && prefix is String) {
                return text.startsWith(prefix, startIndex)
            }
            val length = prefix.length
            return StringOps.runOperation(83461, text, startIndex, prefix, 0, length, ignoreCase) as Boolean
        }

        @JvmStatic
        fun foldIndexed(array: LongArray, initial: Any?, operation: (Int, Any?, Long) -> Any?): Any? {
            // Indices start at 0, and an empty array returns initial unchanged.
            var index = 0
            var accumulator = initial
            for (element in array) {
                accumulator = operation(index, accumulator, element)
                index++
            }
            return accumulator
        }

        @JvmStatic
        fun zip(chars: CharArray, other: Array<out Any?>): List<Pair<Char, Any?>> {
            // Pairing stops at the shorter input, so 3 chars and 2 objects give 2 pairs.
            val size = minOf(chars.size, other.size)
            val list = ArrayList<Pair<Char, Any?>>(size)
            for (i in 0 until size) {
                list.add(chars[i] to other[i])
            }
            return list
        }

        @JvmStatic
        fun dropLastWhile(text: String, predicate: (Char) -> Boolean): String {
            // Scans from the end and keeps everything up to the last character that fails the
            // predicate, so "ab  " with a whitespace test gives "ab". If every character matches,
            // the result is empty.
            for (index in text.lastIndex downTo 0) {
                if (!predicate(text[index])) {
                    return text.substring(0, index + 1)
                }
            }
            return ""
        }
    }
}
