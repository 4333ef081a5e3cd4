package app.flow

import kotlinx.coroutines.flow.Flow

/** Makes the array that holds the latest value of each combined flow. */
class CollectContinuation3(@JvmField val flows: Array<Flow<Any?>>) : () -> Array<Any?>? {
    override fun invoke(): Array<Any?>? = arrayOfNulls(flows.size)
}
