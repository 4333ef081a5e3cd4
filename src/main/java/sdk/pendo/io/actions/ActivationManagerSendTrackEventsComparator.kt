/*
 * Comparator that orders elements by ascending timestamp, treating every element as a
 * TrackerEvent.
 */
package sdk.pendo.io.actions

import sdk.pendo.io.event.TrackerEvent

class `ActivationManager$sendTrackEventsReceivedWhileStartSessionInProgress$$inlined$sortedBy$1`<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // Any element that is not a TrackerEvent makes the cast throw ClassCastException.
        return compareValues((first as TrackerEvent).timestamp, (second as TrackerEvent).timestamp)
    }
}
