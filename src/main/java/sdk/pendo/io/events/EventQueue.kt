package sdk.pendo.io.events

/** The event queue's run state: started with a session, stopped when the SDK stops or the session is reset. */
class EventQueue {
    companion object {
        @Volatile
        var isRunning: Boolean = false
            private set

        fun start() {
            isRunning = true
        }

        fun stop() {
            isRunning = false
        }
    }
}
