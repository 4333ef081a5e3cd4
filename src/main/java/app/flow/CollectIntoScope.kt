/*
 * Collects the wrapped flow inside a coroutine scope through a StateFlowCollector that shares one
 * reference holder. Any failure goes to the error handler and is then rethrown.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

class CollectIntoScope(private val flow: Flow<Any?>, private val errorHandler: Selector) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            collect()
        } catch (e: Throwable) {
            // The handler is notified, but the failure is always rethrown.
            errorHandler(e)
            throw e
        }
    }

    suspend fun CoroutineScope.collect() {
        // A fresh holder is made for each collection, so no value carries over between calls.
        val videoUrlHolder: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        flow.collect(StateFlowCollector(videoUrlHolder, this@collect, errorHandler))
    }
}
