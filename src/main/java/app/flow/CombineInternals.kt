package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicInteger

// Combine of several flows: one coroutine per flow sends its values to a channel; each batch of updates
// that leaves every flow with a value calls the transform with the latest values.
object CombineInternals {

    private val UNINITIALIZED = Any()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun combineInternal(
        collector: FlowCollector<Any?>,
        flows: Array<out Flow<*>>,
        arrayFactory: () -> Array<Any?>?,
        transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    ): Unit = coroutineScope {
        val size = flows.size
        if (size == 0) return@coroutineScope
        val latestValues = arrayOfNulls<Any?>(size)
        latestValues.fill(UNINITIALIZED)
        val resultChannel = Channel<IndexedValue<Any?>>(size)
        val nonClosed = AtomicInteger(size)
        var remainingAbsentValues = size
        for (i in 0 until size) {
            launch {
                try {
                    flows[i].collect { value ->
                        resultChannel.send(IndexedValue(i, value))
                        yield()
                    }
                } finally {
                    if (nonClosed.decrementAndGet() == 0) {
                        resultChannel.close()
                    }
                }
            }
        }
        // Updates are read in batches; a batch ends at the second value from the same flow.
        val lastReceivedEpoch = ByteArray(size)
        var currentEpoch: Byte = 0
        while (true) {
            ++currentEpoch
            var element = resultChannel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = element.index
                val previous = latestValues[index]
                latestValues[index] = element.value
                if (previous === UNINITIALIZED) --remainingAbsentValues
                if (lastReceivedEpoch[index] == currentEpoch) break
                lastReceivedEpoch[index] = currentEpoch
                element = resultChannel.tryReceive().getOrNull() ?: break
            }
            if (remainingAbsentValues == 0) {
                val results = arrayFactory()
                if (results == null) {
                    transform(collector, latestValues)
                } else {
                    latestValues.copyInto(results)
                    transform(collector, results)
                }
            }
        }
    }
}
