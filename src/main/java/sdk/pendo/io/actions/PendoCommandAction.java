package sdk.pendo.io.actions;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** A guide command's action, by its name as the guide JSON gives it. */
public class PendoCommandAction {
    private final String name;

    public PendoCommandAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Reads the action from its JSON string. */
    public static class PendoCommandActionDeserializer implements JsonDeserializer<PendoCommandAction> {
        @Override
        public PendoCommandAction deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            if (!json.isJsonPrimitive()) {
                throw new JsonParseException("a command action is a string");
            }
            return new PendoCommandAction(json.getAsString());
        }
    }
}
