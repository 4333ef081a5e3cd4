package sdk.pendo.io.event;

/**
 * The kinds of analytics event the SDK records: a tracked event, the session's start and end, the app in the
 * foreground or background, a screen left,
 * and a guide received, dismissed or not displayed. Its value is the name an event is stored and
 * sent under.
 */
public enum EventType {
    TRACK_EVENT,
    APP_SESSION_START,
    APP_SESSION_END,
    APP_IN_FOREGROUND,
    APP_IN_BACKGROUND,
    APP_SCREEN_LEFT,
    GUIDE_RECEIVED,
    GUIDE_DISMISSED,
    GUIDE_NOT_DISPLAYED;

    public String getValue() {
        return name();
    }

    public String getName() {
        return getValue();
    }

    /** The event type stored under this name, or null when none is. */
    public static EventType fromName(String name) {
        for (EventType type : values()) {
            if (type.getValue().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
