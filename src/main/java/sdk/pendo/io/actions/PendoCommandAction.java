package sdk.pendo.io.actions;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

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

    /** The actions the SDK's global command handler takes, and what it tells guides. */
    public static final class PendoCommandGlobalAction extends PendoCommandAction {
        public static final PendoCommandGlobalAction BACK_PRESSED = new PendoCommandGlobalAction("BACK_PRESSED");
        public static final PendoCommandGlobalAction NOTIFY_CLOSE = new PendoCommandGlobalAction("NOTIFY_CLOSE");

        private PendoCommandGlobalAction(String name) {
            super(name);
        }

        /** The parameters that say which guide a command comes from. */
        public static final class PendoInfoConsts {
            public static final String GUIDE_ID = "GUIDE_ID";

            public static Map<String, Object> createPendoMetadataParams(String guideId) {
                Map<String, Object> params = new HashMap<>();
                params.put(GUIDE_ID, guideId);
                return params;
            }
        }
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
