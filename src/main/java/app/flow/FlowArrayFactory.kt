/*
 * Creates a null-filled array sized to the wrapped flow count.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(
    val flows: Array<Flow<Any?>>
) : () -> Array<Any?> {

    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
