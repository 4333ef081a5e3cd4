/*
 * Builds a flow that combines an array of source flows through a transform, and groups some file
 * and collection helpers in the companion. Collecting the flow hands the collector, the source
 * array, a FlowArrayFactory over that array and a CollectingBlock holding the transform to
 * CombineInternals.combineInternal. The type parameters are cast away before that call. The
 * companion helpers share no state with the flow or with each other.
 */
package app.flow

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow3<T, R>(val flows: Array<Flow<T>>, val transform: suspend (Array<T>) -> R) : Flow<R> {

    private suspend fun  collectCombined(collector: FlowCollector<R>) {
        val flowList: Array<Flow<T>> = flows
        val flowsHolder = FlowArrayFactory(flows as Array<Flow<Any?>>)
        // The same array goes in twice: once as the flow list and once inside the factory. The
        // transform is passed with a null second argument.
        CombineInternals.combineInternal(collector as FlowCollector<Any?>, flowList, flowsHolder, CollectingBlock(transform as Function2<*, *, *>, null))
    }

    override suspend fun collect(collector: FlowCollector<R>) {
        collectCombined(collector)
    }

    companion object {

        inline fun File.useFileLines(charset: Charset, action: (Sequence<String>) -> Any?): Any? {
            val reader = InputStreamReader(FileInputStream(this), charset)
            // The use block closes the reader once action returns or throws, so the line sequence
            // must be consumed inside action.
            return (if (reader is BufferedReader) reader else BufferedReader(reader, DEFAULT_BUFFER_SIZE)).use { action(it.lineSequence()) }
        }

        /**
         * Reads file as a whole and returns it as a [String].
         */
        fun File.readFileText(charset: Charset): String = InputStreamReader(FileInputStream(this), charset).use { it.readText() }

        @Suppress("UNCHECKED_CAST")
        inline fun DoubleArray.groupValues(
            mutableMap: MutableMap<Any?, Any?>,
            keySelector: (Double) -> Any?,
            valueTransform: (Double) -> Any?
        ): MutableMap<Any?, Any?> {
            for (element in this) {
                val key = keySelector(element)
                // A new key gets a fresh list. Any value already in the map must be a mutable
                // list, or the cast fails. For example, [1.0, 2.0, 3.0] keyed by parity gives
                // {odd=[1.0, 3.0], even=[2.0]}.
                val destination = mutableMap.getOrPut(key) { ArrayList<Any?>() } as MutableList<Any?>
                destination += valueTransform(element)
            }
            return mutableMap
        }

        /**
         * Returns the trailing characters that all satisfy [predicate], or the whole sequence if every character does.
         */
        inline fun CharSequence.takeLastMatching(predicate: (Char) -> Boolean): CharSequence {
            // Scans from the end. For "ab12" with isDigit, index 1 fails first, so subSequence(2,
            // 4) gives "12". An empty input skips the loop and returns empty.
            for (index in indices.reversed()) {
                if (!predicate(this[index])) return subSequence(index + 1, length)
            }
            return subSequence(0, length)
        }
    }

}
