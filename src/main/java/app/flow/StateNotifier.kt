package app.flow

// Written from its caller (StateRestorer's onCreate): told whether the saved state was restored into a
// recorder or there was none; it keeps the latest notification.
object StateNotifier {
    @JvmStatic
    @Volatile
    var restored: ChecksumRecorder? = null
        private set

    @JvmStatic
    fun notifyRestored(recorder: ChecksumRecorder?) {
        restored = recorder
    }

    @JvmStatic
    fun notifyEmpty() {
        restored = null
    }
}
