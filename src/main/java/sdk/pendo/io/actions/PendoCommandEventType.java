package sdk.pendo.io.actions;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** A guide command's event type, by its name as the guide JSON gives it. */
public class PendoCommandEventType {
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
