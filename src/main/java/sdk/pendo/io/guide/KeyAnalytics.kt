package sdk.pendo.io.guide

import android.os.SystemClock

/**
 * The hardware keys that the back-key listener sees while a session is active: the volume-up
 * presses are counted, with the time of the last one.
 */
object KeyAnalytics {
    @Volatile
    private var volumeUpPresses = 0

    @Volatile
    private var lastVolumeUpAt = -1L

    @JvmStatic
    @Synchronized
    fun onVolumeUpKey() {
        volumeUpPresses++
        lastVolumeUpAt = SystemClock.elapsedRealtime()
    }
}
