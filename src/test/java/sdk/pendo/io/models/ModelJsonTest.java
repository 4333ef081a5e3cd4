package sdk.pendo.io.models;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import org.junit.Test;

/** The SDK's models read from JSON by their serialized names and written back. */
public class ModelJsonTest {

    private final Gson gson = new Gson();

    @Test
    public void debugConfigurationReadAndWrittenBack() {
        DebugConfigurationModel model = gson.fromJson("{\"refreshIntervalMs\":5000}", DebugConfigurationModel.class);
        assertEquals(5000, model.getRefreshIntervalMs());
        model.setRefreshIntervalMs(7000);
        String json = gson.toJson(model);
        System.out.println("debug configuration written back: " + json);
        assertEquals("{\"refreshIntervalMs\":7000}", json);
    }

    @Test
    public void metadataReadAndWrittenBack() {
        String json = "{\"visitor\":{\"v-1\":{\"plan\":\"gold\",\"seats\":3.0}},\"account\":{\"a-9\":{\"region\":\"eu\"}}}";
        MetadataModel model = gson.fromJson(json, MetadataModel.class);
        Map<String, Object> plan = model.getVisitorMetaData().get("v-1");
        assertEquals("gold", plan.get("plan"));
        assertEquals(3.0, plan.get("seats"));
        assertEquals("eu", model.getAccountMetaData().get("a-9").get("region"));
        String back = gson.toJson(model);
        System.out.println("metadata written back: " + back);
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(back));
    }

    @Test
    public void appKeyAndInitModelsReadAndWrittenBack() {
        AppKeyData key = gson.fromJson("{\"key\":\"k-123\",\"dataCenter\":\"eu\"}", AppKeyData.class);
        assertEquals("k-123", key.getKey());
        assertEquals("eu", key.getDataCenter());
        InitModel init = gson.fromJson("{\"initConfiguration\":{\"sessionTimeout\":1800}}", InitModel.class);
        assertEquals(1800, init.getInitConfiguration().getSessionTimeout());
        String back = gson.toJson(key) + " " + gson.toJson(init);
        System.out.println("app key and init models written back: " + back);
        assertEquals("{\"key\":\"k-123\",\"dataCenter\":\"eu\"} {\"initConfiguration\":{\"sessionTimeout\":1800}}", back);
    }

    @Test
    public void stepsGuideContentAndGuidesConfigurationReadAndWrittenBack() {
        String json = "{\"content\":{\"guide\":{}}}";
        sdk.pendo.io.models.networkReponses.StepsGuideContent content =
                gson.fromJson(json, sdk.pendo.io.models.networkReponses.StepsGuideContent.class);
        assertEquals(StepGuideModel.class, content.getContent().getGuide().getClass());
        GeneralGuidesConfiguration configuration = gson.fromJson("{\"capping\":{}}", GeneralGuidesConfiguration.class);
        String back = gson.toJson(content) + " " + gson.toJson(configuration);
        System.out.println("steps guide content and guides configuration written back: " + back);
        assertEquals(json + " {\"capping\":{}}", back);
    }
}
