/*
 * Releases the stored mutex with the stored value on any throwable.
 */
package app.flow

class ErrorCallback(private val owner: SuspendMutex, private val value: Any?) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        owner.unlock(value)
    }
}
