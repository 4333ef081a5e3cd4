package sdk.pendo.io.guide

/**
 * Decides which errors delivered through the stream error hook are logged; written from its one caller
 * (CrashHandler's ExceptionLogger), which gives no ground to hold any back, so every error is logged.
 */
object ErrorFilter {
    @JvmStatic
    fun isLoggable(throwable: Throwable): Boolean = true
}
