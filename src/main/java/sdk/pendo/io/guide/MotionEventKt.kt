package sdk.pendo.io.guide

import android.view.MotionEvent

/**
 * Converts hover events into the matching touch events.
 */
fun MotionEvent.normalizeHoverAction(): MotionEvent {
    // HOVER_MOVE becomes MOVE, HOVER_ENTER becomes DOWN and HOVER_EXIT becomes UP
    when (action) {
        MotionEvent.ACTION_HOVER_MOVE -> action = MotionEvent.ACTION_MOVE
        MotionEvent.ACTION_HOVER_ENTER -> action = MotionEvent.ACTION_DOWN
        MotionEvent.ACTION_HOVER_EXIT -> action = MotionEvent.ACTION_UP
    }
    return this
}
