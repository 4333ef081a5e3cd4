package sdk.pendo.io.attributes;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The immediate events that AnalyticsEventManager sends at once: a JSON array of named events that Gson reads
 * from the configuration or the stored preference, written back as that JSON by toString. Written from its callers.
 */
public class AttributeList extends ArrayList<AttributeList.Attribute> {

    public static class Attribute {
        private String name;

        public String getName() {
            return name;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
