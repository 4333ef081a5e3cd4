/*
 * Keeps only the most recently sent value, and every receive returns it without clearing it.
 */
package sdk.pendo.io.errors

import sdk.pendo.io.flow.Stream

open class ValueHolder<Value> : Stream<Value> {
    @JvmField
    var value: Value? = null

    /**
     * Yields null until a value is first sent or assigned to the field.
     */
    override suspend fun receive(): Value? {
        return value
    }

    override suspend fun send(value: Value) {
        this.value = value
    }
}
