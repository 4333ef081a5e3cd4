package sdk.pendo.io.diagnostics

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the SDK also logs to a file: only in a debuggable host app that has external storage. */
class FileLoggingPolicy private constructor() {

    fun isEnabled(environment: String?, context: Context?): Boolean {
        if (context == null) return false
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return debuggable && context.getExternalFilesDir(null) != null
    }

    companion object {
        private val instance = FileLoggingPolicy()

        fun getInstance(): FileLoggingPolicy = instance
    }
}
