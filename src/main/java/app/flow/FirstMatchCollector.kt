package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Written from its caller (IndexedIterator's first-match helper): keeps the first value that the predicate
// accepts and aborts the collection.
class FirstMatchCollector(val predicate: suspend (Any?) -> Boolean, val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            result.element = value
            throw FlowAbortException(this)
        }
    }
}
