package app.flow

// An operation installed as the mutex's state: whoever meets it completes it first.
abstract class PendingOp {
    abstract fun perform(affected: Any?): Any?
}
