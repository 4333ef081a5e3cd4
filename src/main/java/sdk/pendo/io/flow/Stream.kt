/*
 * Provides a suspending stream abstraction whose default helpers wrap a stream in decorators that
 * cache pending reads, transform values, or fall back to a second stream. Each decorator delegates
 * to an inner stream, and its share, map and combineWith return further decorators, so chains
 * nest. A value counts as present only when it is non-null.
 */
package sdk.pendo.io.flow

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

interface Stream<Value> {
    /**
     * By default emit sends nothing; it only reports whether value is non-null.
     */
    suspend fun emit(value: Value?): Boolean = StreamOps.isNotNull(this, value)
    suspend fun receive(): Value?
    fun share(): Stream<Value> = StreamOps.cache(this)
    fun <Mapped> map(transform: (Value) -> Mapped): Stream<Mapped> = StreamOps.mapStream(this, transform)
    fun combineWith(other: Stream<Value>): Stream<Value> = StreamOps.combine(this, other)
    suspend fun send(value: Value)

    private object StreamOps {
        suspend fun <T> isNotNull(
            stream: Stream<T>,
            value: T?
        ): Boolean = value != null

        fun <T> cache(stream: Stream<T>): Stream<T> = CachedStream(stream)

        fun <T, M> mapStream(stream: Stream<T>, transform: (T) -> M): Stream<M> =
            MappedStream(stream, transform)

        fun <T> combine(first: Stream<T>, second : Stream<T>): Stream<T> =
            ConditionalStream(first, second)

        class ConditionalStream<Value>(
            private val first: Stream<Value>,
            private val second: Stream<Value>
        ) : Stream<Value> {
            override suspend fun emit(value: Value?): Boolean = first.emit(value)

            // Falls back to the second stream and stores its value in the first one
            override suspend fun receive(): Value? {
                val received = first.receive()

                // Presence is decided by first's emit. For example, if first yields null and
                // second yields 5, then 5 is sent to first and returned. If second also yields
                // null, null is returned and nothing is sent.
                return if (emit(received))
                    received
                else
                    second.receive()?.also { first.send(it) }
            }

            override suspend fun send(value: Value) {
                // Both sends run concurrently, and the scope returns only after both finish; a
                // failure in either cancels the other and is rethrown.
                coroutineScope {
                    awaitAll(
                        async { first.send(value) },
                        async { second.send(value) }
                    )
                }
            }

            override fun share(): Stream<Value> = cache(this)

            override fun <M> map(transform: (Value) -> M): Stream<M> = mapStream(this, transform)

            override fun combineWith(other: Stream<Value>): Stream<Value> = combine(this, other)
        }

        class MappedStream<Value, Mapped>(
            private val source: Stream<Value>,
            private val transform: (Value) -> Mapped
        ) : Stream<Mapped> {
            /**
             * The presence check applies to the mapped value itself rather than being delegated to
             * source.
             */
            override suspend fun emit(value: Mapped?): Boolean = isNotNull(this, value)

            override suspend fun receive(): Mapped? = source.receive()?.let(transform)

            /**
             * Values sent here are dropped and never reach source.
             */
            override suspend fun send(value: Mapped) = Unit

            override fun share(): Stream<Mapped> = cache(this)

            override fun <M> map(transform: (Mapped) -> M): Stream<M> = mapStream(this, transform)

            override fun combineWith(other: Stream<Mapped>): Stream<Mapped> = combine(this, other)
        }

        class CachedStream<Value>(private val source: Stream<Value>) : Stream<Value> {
            /**
             * Holds the receive that is in flight, or null when none is pending.
             */
            private var job: Deferred<Value?>? = null
            override suspend fun emit(value: Value?): Boolean = source.emit(value)

            // Concurrent callers share one pending receive; it is cleared once it completes
            override suspend fun receive(): Value? = coroutineScope {
                // While job is set, later callers await the same Deferred instead of reading
                // source again.
                job ?: async {
                    source.receive()
                }.also {
                    job = it
                    // Clearing job after completion lets the next receive start a fresh read;
                    // coroutineScope also waits for this child before it returns.
                    launch {
                        it.join()
                        job = null
                    }
                }
            }.await()

            override suspend fun send(value: Value) = source.send(value)

            /**
             * Sharing a cached stream wraps it in another cache layer.
             */
            override fun share(): Stream<Value> = cache(this)

            override fun <M> map(transform: (Value) -> M): Stream<M> = mapStream(this, transform)

            override fun combineWith(other: Stream<Value>): Stream<Value> = combine(this, other)
        }
    }
}
