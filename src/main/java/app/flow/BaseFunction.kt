package app.flow

// Base of the cancel handlers: a one-argument function whose operations are picked by a code.
abstract class BaseFunction : (Any?) -> Any? {
    abstract fun execute(i: Int, vararg os: Any?): Any?
}
