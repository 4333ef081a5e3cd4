/*
 * Converts between a String map and a query string, encoding keys and values with UrlCodec when
 * building and decoding them when parsing. Both public methods go through dispatch, which picks a
 * branch by the remainder of the opcode against a SeedState-derived value. The pair separator and
 * the key/value separator are produced at run time by decoders from seed-derived keys. Parsing
 * splits on the pair separator first, then splits each piece on the key/value separator.
 */
package sdk.pendo.io.query;

import java.util.HashMap;
import java.util.Map;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.PairDecoder;
import app.flow.RandomSeed;
import app.flow.SeedSourceFive;
import app.flow.SeedSourceSix;
import app.flow.SeedState;
import app.flow.ShiftDecoder;

import sdk.pendo.io.codec.UrlCodec;

/**
 * Utility methods to parse / format common query strings.
 */
public class QueryStrings {

    public static String toQueryString(Map<String, String> params) {
        return (String) dispatch(246389, params);
    }

    public static Map<String, String> parseQueryString(String queryString) {
        return (Map<String, String>) dispatch(254338, queryString);
    }

    public static Object dispatch(int opcode, Object... args) {
        switch ((opcode % (0x3A11B7A ^ SeedState.getSeed()))) {
            // Builds a string from the parameters, encoding both keys and values.
            case 1:
                {
                    Map<String, String> params = (Map) args[0];
                    StringBuilder queryBuilder = (StringBuilder) new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // The pair separator goes only between entries, so the result has no
                        // leading separator; an empty map gives an empty string.
                        if (queryBuilder.length() > 0) {
                            queryBuilder.append(ShiftDecoder.decode("", (short) (RandomSeed.getSeed() ^ 0xffffb6a0)));
                        }
                        // Entries appear in the map's own iteration order.
                        queryBuilder.append(UrlCodec.encode(entry.getKey()));
                        short key = (short) (SeedSourceFive.getSeed() ^ 0x6bd8);
                        int[] codes = new int["'".length()];
                        CharReader reader = new CharReader("'");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            // Each code point is raised by twice the key plus its index; with key
                            // 5, the first code point moves up by 10.
                            codes[index] = charClass.fromValue(charClass.toValue(codePoint) + key + key + index);
                            index++;
                        }
                        queryBuilder.append(new String(codes, 0, index));
                        queryBuilder.append(UrlCodec.encode(entry.getValue()));
                    }
                    return queryBuilder.toString();
                }
            // Parses the parameters into a map, decoding keys and values.
            // A parameter without a value is mapped to an empty string;
            // for a repeated key the last value wins.
            case 2:
                {
                    String queryString = (String) args[0];
                    Map<String, String> params = new HashMap<>();
                    int seed = SeedState.getSeed();
                    short key = (short) ((seed | 0x2b84) & (~seed | ~11140));
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        // Here each code point is lowered by key XOR index instead; with key 6 and
                        // index 1, it drops by 7.
                        codes[index] = charClass.fromValue(charClass.toValue(codePoint) - (key ^ index));
                        index++;
                    }
                    // String.split treats the decoded separator as a regular expression and drops
                    // trailing empty pieces. An empty input still yields one empty parameter.
                    for (String param : queryString.split(new String(codes, 0, index))) {
                        short firstKey = (short) (SeedSourceSix.getSeed() ^ 0x70c3);
                        int sixSeed = SeedSourceSix.getSeed();
                        // Only the first two pieces are used, so text after a second key/value
                        // separator inside one parameter is dropped.
                        String[] splitParam = param.split(PairDecoder.decode("", firstKey, (short) (~19222 & sixSeed | ~sixSeed & 0x4b16)));
                        params.put(UrlCodec.decode(splitParam[0]), splitParam.length > 1
                                ? UrlCodec.decode(splitParam[1])
                                : "");
                    }
                    return params;
                }
            default:
                return null;

        }
    }
}
