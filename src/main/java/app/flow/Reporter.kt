package app.flow

import android.util.Log

// Reports a failure message under a tag (LineIterator.fail): writes it to the log.
object Reporter {
    @JvmStatic
    fun report(message: String, tag: String) {
        Log.w(tag, message)
    }
}
