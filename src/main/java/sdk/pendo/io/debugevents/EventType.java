package sdk.pendo.io.debugevents;

/**
 * The events of the debug socket: those the SDK listens for (enter or leave a mode, a screen
 * received, preview, reset, terminate) and those it sends back (the mode entered or left, a screen
 * captured, a debug event or log). An event's value is the name it goes by on the socket.
 */
public enum EventType {
    EVENT_PAIRED_MODE_UPDATE,
    EVENT_PAIRED_MODE_UPDATED,
    EVENT_RESET_STATE,
    EVENT_PREVIEW_ON_DEVICE,
    EVENT_PREVIEW_DISPLAYED,
    EVENT_CAPTURE_MODE_ENTER,
    EVENT_CAPTURE_MODE_ENTERED,
    EVENT_CAPTURE_MODE_EXIT,
    EVENT_CAPTURE_MODE_EXITED,
    EVENT_CAPTURE_MODE_SCREEN_RECEIVED,
    EVENT_PREPARE_TO_RECEIVE_SCREEN,
    EVENT_READY_TO_RECEIVE_SCREEN,
    EVENT_SCREEN_CAPTURED,
    EVENT_TEST_MODE_ENTER,
    EVENT_TEST_MODE_ENTERED,
    EVENT_TEST_MODE_EXIT,
    EVENT_TEST_MODE_EXITED,
    EVENT_DEBUG_MODE_ENTER,
    EVENT_DEBUG_MODE_ENTERED,
    EVENT_DEBUG_MODE_EXIT,
    EVENT_DEBUG_MODE_EXITED,
    EVENT_DEBUG_MODE_EVENT,
    EVENT_DEBUG_MODE_LOG,
    EVENT_TERMINATE,
    EVENT_INVALID;

    public String getValue() {
        return name();
    }

    /** The same as {@link #getValue()}, under the name the socket's listeners are registered with. */
    public String value() {
        return getValue();
    }
}
