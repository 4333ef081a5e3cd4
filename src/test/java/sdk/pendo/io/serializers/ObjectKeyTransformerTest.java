package sdk.pendo.io.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonKt;
import org.junit.Test;

import sdk.pendo.io.i2.b;
import sdk.pendo.io.model2.Delay;

/**
 * The settings' extras entry as the JSON library decodes it: ObjectKeyTransformer turns {key: {...}} into the
 * inner object with the key under a hidden (undecoded, "") name, then Delay's serializer reads the structure.
 */
public class ObjectKeyTransformerTest {

    @Test
    public void keyedObjectReshapedAndDecoded() {
        Json json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        JsonElement keyed = json.parseToJsonElement("{\"k\":{\"a\":1}}");
        JsonElement reshaped = new ObjectKeyTransformer().a(keyed);
        System.out.println(keyed + " -> " + reshaped);
        assertEquals(json.parseToJsonElement("{\"a\":1,\"\":\"k\"}"), reshaped);
        Delay decoded = json.decodeFromJsonElement(b.served(new ObjectKeyTransformer()), keyed);
        assertNotNull(decoded);
    }
}
