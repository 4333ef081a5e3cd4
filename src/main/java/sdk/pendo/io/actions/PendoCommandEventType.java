package sdk.pendo.io.actions;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** A guide command's event type, by its name as the guide JSON gives it. */
public class PendoCommandEventType {
    public static final PendoCommandEventType PENDO_COMMAND_EVENT_TYPE_ANY = new PendoCommandEventType("ANY");

    /** The events of a guide's form fields. */
    public static final class FormEventType {
        public static final PendoCommandEventType ON_SELECTION_CHANGED = new PendoCommandEventType("ON_SELECTION_CHANGED");
        public static final PendoCommandEventType ON_VALID = new PendoCommandEventType("ON_VALID");
        public static final PendoCommandEventType ON_INVALID = new PendoCommandEventType("ON_INVALID");
    }

    /** The user's events on a guide's views. */
    public static final class UserEventType {
        public static final PendoCommandEventType TAP_ON = new PendoCommandEventType("TAP_ON");
    }

    private final String name;

    public PendoCommandEventType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Reads the event type from its JSON string. */
    public static class PendoCommandEventTypeDeserializer implements JsonDeserializer<PendoCommandEventType> {
        @Override
        public PendoCommandEventType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            if (!json.isJsonPrimitive()) {
                throw new JsonParseException("a command event type is a string");
            }
            return new PendoCommandEventType(json.getAsString());
        }
    }
}
