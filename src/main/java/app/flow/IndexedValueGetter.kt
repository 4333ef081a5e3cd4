/*
 * Function object that returns an IndexedValue's value, ignoring its index.
 */
package app.flow

import kotlin.jvm.internal.Lambda

object IndexedValueGetter : Lambda<Any?>(1), (IndexedValue<*>) -> Any? {
    override fun invoke(value: IndexedValue<*>): Any? = value.value
}
