/*
 * Function object that returns true for any non-null value and false for null.
 */
package app.flow

object InstanceCheckFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return value is Any
    }
}
