/*
 * Maps an array class to its element type, yielding null for any non-array class.
 */
package app.flow

public object ComponentTypeFunction : (Class<*>) -> Class<*>? {
    override fun invoke(input: Class<*>): Class<*>? {
        return input.componentType
    }
}
