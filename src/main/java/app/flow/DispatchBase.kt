package app.flow

// The base that the library's classes override for their dispatch entry: νǗ(code, args) runs the operation
// picked by the code modulo a runtime key; codes a class doesn't handle give null.
interface DispatchBase {
    fun νǗ(i: Int, vararg os: Any?): Any? = null
}
