/*
 * Builds a record from a JSON object by reading a string array, one string and two long values,
 * each under a key computed at runtime from a seed. The string constructor parses the text and
 * hands the result to the JSONObject constructor. If a key is missing or holds the wrong type, the
 * org.json getters throw JSONException and construction fails.
 */
package sdk.pendo.io.b7;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider;
import app.flow.ConstantSource;
import app.flow.DualKeyStringDecoder;
import app.flow.RandomSource;
import app.flow.SingleKeyStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    public String[] b;
    public String a;
    public long c;
    public long d;

    public b(String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    public b(JSONObject jsonObject) throws JSONException {
        // The JSON keys are stored encoded and decoded character by character at runtime.
        short tagsKey = (short) (RandomSource.getSeed() ^ (-22830));
        // The buffer is sized to the encoded text's length, and the loop writes one entry per
        // character read.
        int[] tagsKeyChars = new int["".length()];
        CharReader tagsKeyReader = new CharReader("");
        int tagsKeyLength = 0;
        while (tagsKeyReader.hasNext()) {
            int codePoint = tagsKeyReader.next();
            CharCodec charClass = CharCodec.forCodePoint(codePoint);
            // Each character is shifted down by the key plus its position, so the character at
            // index 2 loses tagsKey + 2.
            tagsKeyChars[tagsKeyLength] = charClass.encode(charClass.decode(codePoint) - (tagsKey + tagsKeyLength));
            tagsKeyLength++;
        }
        JSONArray tagsJson = jsonObject.getJSONArray(new String(tagsKeyChars, 0, tagsKeyLength));
        int size = tagsJson.length();
        // An empty JSON array gives a zero-length tag array.
        String[] allTags = new String[size];
        for (int i = 0; i < size; i++) {
            allTags[i] = tagsJson.getString(i);
        }
        short nameOffset = (short) (ConstantProvider.getSeed() ^ 0x7583);
        short nameShift = (short) (ConstantProvider.getSeed() ^ 15763);
        int[] nameKeyChars = new int["".length()];
        CharReader nameKeyReader = new CharReader("");
        int nameKeyLength = 0;
        while (nameKeyReader.hasNext()) {
            int codePoint = nameKeyReader.next();
            CharCodec charClass = CharCodec.forCodePoint(codePoint);
            // The name key adds a second step: after subtracting nameOffset plus the position,
            // nameShift is added back.
            int shifted = charClass.decode(codePoint) - (nameOffset + nameKeyLength);
            nameKeyChars[nameKeyLength] = charClass.encode(shifted + nameShift);
            nameKeyLength++;
        }
        this.a = jsonObject.getString(new String(nameKeyChars, 0, nameKeyLength));
        this.b = allTags;
        // The two seed-derived values together form the key for this long.
        this.c = jsonObject.getLong(DualKeyStringDecoder.decode("", (short) (ConstantSource.getSeed() ^ 0xffffa337), (short) (ConstantSource.getSeed() ^ 0xffffa9a7)));
        this.d = jsonObject.getLong(SingleKeyStringDecoder.decode("", (short) (ConstantProvider.getSeed() ^ 25645)));
    }
}
