/*
 * Wraps one styling attribute read from an attribute set: the constructor reads a size mode, a
 * value type and a raw item, and then converts the item into a typed Java object that depends on
 * the value type. All reads and conversions go through one private dispatcher, invoke, which picks
 * a branch from an integer id reduced modulo a seed-dependent divisor. Each public getter passes a
 * fixed id and casts what comes back. The converted object is kept in the field value, which later
 * getters cast or test, so valueType and sizeMode must be set before the item is resolved; the
 * constructor does this in that order.
 */
package sdk.pendo.io.attributes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;

import app.flow.ArchiveReader;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ConstantProvider;
import app.flow.ConstantSource;
import app.flow.KeyDecoder;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.RotatingDecoder;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;
import app.flow.StringDecryptor;
import app.flow.TextDecoder;
import app.flow.TokenEnumerator;

import org.json.JSONObject;

import sdk.pendo.io.guide.JsonUtils;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.m0.l;

/**
 * Holds the parsed result for one attribute; it is built once from an attribute set and then read
 * through the getters, though all three fields are public and can be reassigned.
 */
public class AttributeValue implements ViewAttributes {

    /**
     * Converted attribute value; its runtime type follows valueType (Integer, Float, String, a
     * parsed color, Boolean, Bitmap, float array or the raw item) and it stays null when
     * resolution fails or the item is absent.
     */
    public Object value;

    /**
     * Chooses the conversion branch used when the item is resolved; it is NO_VALID when reading or
     * parsing the type entry throws.
     */
    public ValueType valueType;
    /**
     * Size mode read from the attribute set; only IMGWIDTH changes behavior, letting dimension
     * strings with a certain suffix stay as text instead of becoming numbers.
     */
    public Attribute sizeMode;

    /**
     * Reads the three entries in a fixed order: size mode and value type first, because resolving
     * the item branches on valueType and, for dimensions, on sizeMode. Each read has its own try
     * block, so a failure in one falls back without skipping the others.
     */
    public AttributeValue(l attributeSet) {

        // The key name for the size-mode entry is assembled at runtime from a generated key
        // instead of being written as a literal.
        String decodedMode;
        {
            // (a | b) & (~a | ~b) equals a XOR b, so the key is the seed XOR 0x5d53 cut to 16
            // bits; for example, seed 0 gives key 0x5d53.
            int seed = MersenneTwister.nextInt();
            short key = (short) ((seed | 0x5d53) & (~seed | ~0x5d53));
            int[] buffer = new int["".length()];
            CharReader src = new CharReader("");
            int count = 0;
            while (src.hasNext()) {
                int code = src.nextChar();
                CharCodec type = CharCodec.forCode(code);
                int offset = type.encodedLength(code);
                // (a & b) + (a | b) equals a + b, so tmp1 is 2*key, tmp2 is 2*key + count, and
                // mapChar receives offset + 2*key + count.
                int tmp1 = (key & key) + (key | key);
                int tmp2 = (tmp1 & count) + (tmp1 | count);
                buffer[count] = type.mapChar((tmp2 & offset) + (tmp2 | offset));
                // By the same identity (count & 1) + (count | 1) equals count + 1, so the index
                // moves one slot per character.
                count = (count & 1) + (count | 1);
            }
            // Only the filled prefix of the buffer becomes the string.
            decodedMode = new String(buffer, 0, count);
        }
        try {
            // Any exception from the lookup or from parsing the mode falls back to NO_VALID.
            sizeMode = ValueParser.parseSizeMode(JsonUtils.getString(attributeSet, decodedMode));
        } catch (Exception e) {
            sizeMode = Attribute.NO_VALID;
        }

        String decodedType;
        {
            int seed = RandomSource.nextInt();
            // XOR with a negative constant; the short cast keeps only the low 16 bits of the
            // result.
            short key = (short) ((seed | 0xffffae05) & (~seed | ~0xffffae05));
            decodedType = KeyDecoder.decodeString("", key);
        }
        try {
            // As with the size mode, any exception from the lookup or parsing leaves valueType at
            // NO_VALID.
            valueType = ValueParser.parseValueType(JsonUtils.getString(attributeSet, decodedType));
        } catch (Exception e) {
            valueType = ValueType.NO_VALID;
        }

        String decodedValue;
        {
            // Two 16-bit keys for the value-entry name, each one the provider value XORed with its
            // own constant.
            int seed = ConstantProvider.get() ^ 0x1482;
            int auxSeed = ConstantProvider.get() ^ 0x43f9;
            decodedValue = ArchiveReader.unscramble("", (short) seed, (short) auxSeed);
        }
        try {
            // Resolution reads valueType and sizeMode, so it must run after the two reads above;
            // on success value holds the converted object.
            value = resolveValue(attributeSet.getItem(decodedValue));
        } catch (Exception ex) {
            // On failure value keeps its default null, so the value != null branch of invoke
            // reports false; the log argument is a derived prefix joined to the attribute set's
            // string form.
            Object[] args = {ShortKeyDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffa835)) + attributeSet};
            String message;
            {
                // The log message is built like the key names, here adding (count*auxKey XOR key)
                // to each character offset.
                short key = (short) (StateTableRandom.nextInt() ^ 0x2219);
                int seed = StateTableRandom.nextInt();
                short auxKey = (short) ((seed | 0x2384) & (~seed | ~0x2384));
                int[] buffer = new int["".length()];
                CharReader src = new CharReader("");
                int count = 0;
                while (src.hasNext()) {
                    int code = src.nextChar();
                    CharCodec type = CharCodec.forCode(code);
                    int offset = type.encodedLength(code);
                    int tmp = count * auxKey;
                    int mask = (tmp | key) & (~tmp | ~key);
                    buffer[count] = type.mapChar((mask & offset) + (mask | offset));
                    count = (count & 1) + (count | 1);
                }
                message = new String(buffer, 0, count);
            }
            // The exception is logged and not rethrown, so a bad value entry does not abort
            // construction.
            PendoLogger.e(ex, message, args);
        }

    }

    /**
     * Sends a dimension string to the number-parsing branch of invoke; the result is cast to
     * Float, so the id must reach the branch that yields a float.
     */
    private float parseNumber(String value) {
        return (Float) invoke(246403, value);
    }

    /**
     * Sends the raw item to the branch that converts it according to valueType.
     */
    private Object resolveValue(sdk.pendo.io.m0.i item) {
        return invoke(278196, item);
    }

    /**
     * Runs the member selected by the given id.
     */
    private Object invoke(int messageId, Object... messageParams) {
        // Stays null when the reduced id matches no case; the getters that return primitives unbox
        // it.
        Object result = null;
        // The divisor depends on SeedState's seed, so the case an id reaches is fixed only once
        // that seed is; a negative id gives a non-positive remainder, which only case 0 or default
        // can match.
        final int hashedValue = messageId % (0x3a11b7a ^ SeedState.getSeed());
        switch (hashedValue) {
            case 1:
                // Plain cast of the stored value with no conversion; a ClassCastException follows
                // if value holds another type.
                result =  (Bitmap) value; break;
            // Parses a dimension string by its suffix, checked in order: the first suffix converts
            // through ViewStyler.toPixels, the second through toScaledPixels, the third parses an
            // integer, and the fourth takes the number as a percentage of screen width. Otherwise
            // two tokens map to -1 and -2, and any other text is parsed as a float if it contains
            // a marker string and as an int if it does not.
            case 15: {
                String value = (String) messageParams[0];
                String pixelSuffix = CombineFlow.decryptString("", (short) (ConstantSource.get() ^ 0xfffff7ce));
                float number;
                // replace removes every occurrence of the suffix, not only the trailing one,
                // before the number is parsed.
                if (value.endsWith(pixelSuffix)) {
                    number = ViewStyler.toPixels(Float.parseFloat(value.replace(pixelSuffix, "")));
                } else {
                    int seed = ConstantProvider.get();
                    int auxSeed = ConstantProvider.get();
                    String scaledSuffix = TextDecoder.decodeText("", (short) ((seed | 0x1664) & (~seed | ~0x1664)),
                            (short) ((auxSeed | 0xde7) & (~auxSeed | ~0xde7)));
                    if (value.endsWith(scaledSuffix)) {
                        number = ViewStyler.toScaledPixels(Float.parseFloat(value.replace(scaledSuffix, "")));
                    } else {
                        short firstKey = (short) (ConstantSource.get() ^ 0xffffa8f7);
                        int keySeed = ConstantSource.get();
                        String integerSuffix = StringDecryptor.decryptString("", firstKey,
                                (short) ((0x4b67 & keySeed) | (~keySeed & ~0x4b67)));
                        if (value.endsWith(integerSuffix)) {
                            number = Integer.parseInt(value.replace(integerSuffix, ""));
                        } else {
                            int percentSeed = ConstantProvider.get();
                            if (value.endsWith(StringDecoderA.decodeString("", (short) ((percentSeed | 0x7c72) & (~percentSeed | ~0x7c72))))) {
                                // Example: a number part of 50 on a screen width of 1080 gives
                                // 50/100*1080 = 540, cast to int and then widened back to float.
                                // substring drops only the last character, whatever the length of
                                // the matched suffix.
                                number = (int) (Float.parseFloat(value.substring(0, value.length() - 1)) / 100 * ViewStyler.getScreenWidth());
                            } else {
                                String negativeOneToken;
                                {
                                    int tokenSeed = SeedState.getSeed();
                                    short key = (short) ((tokenSeed | 0x144d) & (~tokenSeed | ~0x144d));
                                    int auxTokenSeed = SeedState.getSeed();
                                    short auxKey = (short) ((auxTokenSeed | 0x6ea4) & (~auxTokenSeed | ~0x6ea4));
                                    int[] buffer = new int["".length()];
                                    CharReader src = new CharReader("");
                                    int count = 0;
                                    while (src.hasNext()) {
                                        int code = src.nextChar();
                                        CharCodec type = CharCodec.forCode(code);
                                        int offset = type.encodedLength(code);
                                        // The mask mixes an entry of a shared lookup table, cycled
                                        // by index, with count*auxKey + key; each character is
                                        // offset minus that mask.
                                        int mask = CollectionOps.table[count % CollectionOps.table.length]
                                                ^ (count * auxKey + key);
                                        buffer[count] = type.mapChar(offset - mask);
                                        count++;
                                    }
                                    negativeOneToken = new String(buffer, 0, count);
                                }
                                if (value.equalsIgnoreCase(negativeOneToken)) {
                                    // -1 and -2 are fixed results for the two tokens, which are
                                    // compared ignoring case.
                                    number = -1f;
                                } else {
                                    String negativeTwoToken;
                                    {
                                        int tokenSeed = RandomSource2.initAndGetInt();
                                        short key = (short) ((tokenSeed | 0xffff88ec) & (~tokenSeed | ~0xffff88ec));
                                        int[] buffer = new int["".length()];
                                        CharReader src = new CharReader("");
                                        int count = 0;
                                        while (src.hasNext()) {
                                            int code = src.nextChar();
                                            CharCodec type = CharCodec.forCode(code);
                                            int offset = type.encodedLength(code);
                                            buffer[count] = type.mapChar(offset - (key + key + key + count));
                                            count++;
                                        }
                                        negativeTwoToken = new String(buffer, 0, count);
                                    }
                                    // Text that contains the marker goes through Float.parseFloat,
                                    // all other text through Integer.parseInt, which throws
                                    // NumberFormatException on non-integer input.
                                    number = value.equalsIgnoreCase(negativeTwoToken) ?
                                            -2f :
                                            value.contains(TokenEnumerator.decodeString("", (short) (ConstantProvider.get() ^ 0x20c8))) ?
                                                    Float.parseFloat(value) :
                                                    Integer.parseInt(value);
                                }
                            }
                        }
                    }
                }
                result =  number;  break;
            }
            // Reports whether a converted value was stored; a failed resolution in the constructor
            // leaves this false.
            case 13:
                result =  value != null; break;
            case 3:
                // Wraps the stored bitmap, fetched through getBitmap and so through invoke again,
                // in a BitmapDrawable that uses the system Resources for its display metrics.
                result =  new BitmapDrawable(Resources.getSystem(), getBitmap()); break;
            // Reads a public static field by name through reflection; get receives the Class
            // object, which is ignored for a static field. On any failure it logs the exception
            // message with a detail string built from a prefix, the field name and the class name,
            // and returns null.
            case 2:
            {
                Class<?> clz = (Class<?>) messageParams[0];
                String name = (String) messageParams[1];

                Object value = null;
                try {
                    value = clz.getField(name).get(clz);
                } catch (Exception e) {
                    String errorMessage = e.getMessage();
                    StringBuilder sb = new StringBuilder();
                    String prefix;
                    {
                        int seed = ConstantProvider.get();
                        short key = (short) ((seed | 0x8df) & (~seed | ~0x8df));
                        int[] buffer = new int["".length()];
                        CharReader src = new CharReader("");
                        int count = 0;
                        while (src.hasNext()) {
                            int code = src.nextChar();
                            CharCodec type = CharCodec.forCode(code);
                            int offset = type.encodedLength(code);
                            // Each character code is offset + 2*key + count.
                            int mask = key + key + count;
                            buffer[count] = type.mapChar(mask + offset);
                            count++;
                        }
                        prefix = new String(buffer, 0, count);
                    }
                    sb.append(prefix);
                    // A null name gets a derived placeholder so the detail string still has text
                    // in that slot.
                    if (name == null) {
                        int seed = StateTableRandom.nextInt();
                        short key = (short) ((seed | 0x57d8) & (~seed | ~0x57d8));
                        int[] buffer = new int["".length()];
                        CharReader src = new CharReader("");
                        int count = 0;
                        while (src.hasNext()) {
                            int code = src.nextChar();
                            CharCodec type = CharCodec.forCode(code);
                            // The character code is offset minus (key XOR count).
                            buffer[count] = type.mapChar(type.encodedLength(code) - ((key | count) & (~key | ~count)));
                            count++;
                        }
                        name = new String(buffer, 0, count);
                    }
                    sb.append(name);
                    String separator;
                    {
                        int seed = MersenneTwister.nextInt();
                        short key = (short) ((seed | 0x6fe5) & (~seed | ~0x6fe5));
                        short auxKey = (short) (MersenneTwister.nextInt() ^ 0x1246);
                        int[] buffer = new int["".length()];
                        CharReader src = new CharReader("");
                        int count = 0;
                        while (src.hasNext()) {
                            int code = src.nextChar();
                            CharCodec type = CharCodec.forCode(code);
                            // The character code is offset - (key + count) - auxKey; count
                            // advances by one through the (c & 1) + (c | 1) identity.
                            buffer[count] = type.mapChar(type.encodedLength(code) - (key + count) - auxKey);
                            count = (count & 1) + (count | 1);
                        }
                        separator = new String(buffer, 0, count);
                    }
                    // A null class makes getField throw NullPointerException before this point,
                    // and this placeholder covers that path in the message.
                    sb.append(separator).append(clz != null ? clz.getCanonicalName()
                            : ShortKeyDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x7a74)));
                    PendoLogger.e(e, errorMessage, new Object[] {sb.toString()});
                }
                result =  value; break;
            }
            case 4:
                result =  (Boolean) value; break;
            case 8:
                // Plain cast; a ClassCastException follows if value is not a Drawable.
                result =  (Drawable) value; break;
            case 6:
                // (float) on an Object casts to Float and unboxes, so a stored Integer throws
                // ClassCastException instead of widening.
                result =  (float) value; break;
            case 11:
                // A String is returned as is; any other value is treated as the raw item and asked
                // for its string, so a null value throws NullPointerException from that call.
                result =  value instanceof String ? (String) value : ((sdk.pendo.io.m0.i) value).getString(); break;
            // True only when value is a String ending in a derived suffix; numbers, null and every
            // other type give false.
            case 12: {
                boolean matches = false;
                if (value instanceof String) {
                    String suffix;
                    {
                        int seed = RandomSource2.initAndGetInt();
                        short key = (short) ((0x619e & seed) | (~seed & ~0x619e));
                        int auxSeed = RandomSource2.initAndGetInt();
                        short auxKey = (short) ((0x722 & auxSeed) | (~auxSeed & ~0x722));
                        int[] buffer = new int["".length()];
                        CharReader src = new CharReader("");
                        int count = 0;
                        while (src.hasNext()) {
                            int code = src.nextChar();
                            CharCodec type = CharCodec.forCode(code);
                            int offset = type.encodedLength(code);
                            int tmp = count * auxKey;
                            int mask = ~key & tmp | ~tmp & key;
                            buffer[count] = type.mapChar(mask + offset);
                            count++;
                        }
                        suffix = new String(buffer, 0, count);
                    }
                    matches = ((String) value).endsWith(suffix);
                }
                result =  matches; break;
            }
            case 10:
                result =  (JSONObject) value; break;
            case 9:
                // An Integer stays as it is; a Float is truncated toward zero through getFloat, so
                // 12.7 becomes 12; null passes through the final cast as null and any other type
                // throws ClassCastException.
                result =  value instanceof Integer ? (Integer) value : value instanceof Float ? (int) getFloat() : (Integer) value; break;
            // Converts the raw item according to valueType; a null item gives a null result.
            case 16: {
                sdk.pendo.io.m0.i item = (sdk.pendo.io.m0.i) messageParams[0];
                result =  null;
                if (item == null) {
                    break;
                }
                // NO_VALID and every type without its own case reach default and keep the raw item
                // itself.
                switch (valueType) {
                    case INTEGER:
                        result =  item.getInt();
                        break;
                    case FLOAT:
                        result =  item.getFloat();
                        break;
                    // A value equal to a derived token leaves the result null. Under the IMGWIDTH
                    // size mode a string ending in a derived suffix is kept as text; everything
                    // else goes through parseNumber, so value ends up a Float or a String.
                    case DIMEN: {
                        String value = item.getString();
                        String token;
                        {
                            int seed = SeedSourceFive.get();
                            short key = (short) ((~0x650a & seed) | (~seed & 0x650a));
                            int auxSeed = SeedSourceFive.get();
                            short auxKey = (short) ((auxSeed | 0x3b7d) & (~auxSeed | ~0x3b7d));
                            int[] buffer = new int["".length()];
                            CharReader src = new CharReader("");
                            int count = 0;
                            while (src.hasNext()) {
                                int code = src.nextChar();
                                CharCodec type = CharCodec.forCode(code);
                                int offset = type.encodedLength(code);
                                // Here the table entry is XORed with 2*key + count*auxKey, and its
                                // sum with offset is formed through the (a & b) + (a | b)
                                // identity.
                                int mask = CollectionOps.table[count % CollectionOps.table.length]
                                        ^ (key + key + count * auxKey);
                                buffer[count] = type.mapChar((mask & offset) + (mask | offset));
                                count = (count & 1) + (count | 1);
                            }
                            token = new String(buffer, 0, count);
                        }
                        if (value.equals(token)) {
                            // This break leaves only the inner switch, so result stays null and
                            // case 16 still returns it normally.
                            break;
                        }
                        if (sizeMode.equals(Attribute.IMGWIDTH)) {
                            String text = item.getString();
                            String suffix;
                            {
                                int seed = ConstantSource.get();
                                short key = (short) ((0x548d & seed) | (~seed & ~0x548d));
                                int[] buffer = new int["".length()];
                                CharReader src = new CharReader("");
                                int count = 0;
                                while (src.hasNext()) {
                                    int code = src.nextChar();
                                    CharCodec type = CharCodec.forCode(code);
                                    int offset = type.encodedLength(code);
                                    // The character code is offset + 3*key + count, the addition
                                    // written through the (a & b) + (a | b) identity.
                                    int mask = key + key + key + count;
                                    buffer[count] = type.mapChar((mask & offset) + (mask | offset));
                                    count = (count & 1) + (count | 1);
                                }
                                suffix = new String(buffer, 0, count);
                            }
                            if (text.endsWith(suffix)) {
                                result =  item.getString();
                                break;
                            }
                        }
                        result =  parseNumber(item.getString());
                        break;
                    }
                    case COLOR:
                        // Color text is handed to ValueParser.parseColor, and whatever it returns
                        // is stored.
                        result =  ValueParser.parseColor(item.getString());
                        break;
                    // Compares against four derived words, ignoring case: the first and third give
                    // true, the second and fourth give false. Any other text must parse as an
                    // integer and is true only for 1, so "1" is true, "0" or "2" is false, and
                    // non-numeric text throws NumberFormatException.
                    case BOOLEAN: {
                        String value = item.getString();
                        String part0;
                        {
                            int seed = MersenneTwister.nextInt();
                            short originalKey = (short) ((seed | 0x2e04) & (~seed | ~0x2e04));
                            int seedPart = MersenneTwister.nextInt();
                            short secondaryKey = (short) (seedPart ^ 0x69ff);
                            int[] buffer = new int["".length()];
                            CharReader src = new CharReader("");
                            int count = 0;
                            while (src.hasNext()) {
                                int code = src.nextChar();
                                CharCodec type = CharCodec.forCode(code);
                                int offset = type.encodedLength(code);
                                // The character code is originalKey + count + offset +
                                // secondaryKey, with the middle addition written through the (a &
                                // b) + (a | b) identity.
                                int key = originalKey + count;
                                key = (key & offset) + (key | offset);
                                key = key + secondaryKey;
                                buffer[count] = type.mapChar(key);
                                count = (count & 1) + (count | 1);
                            }
                            part0 = new String(buffer, 0, count);
                        }
                        if (value.equalsIgnoreCase(part0)) {
                            result =  true;
                            break;
                        }
                        String part1;
                        {
                            int seed = RandomSource.nextInt();
                            short originalKey = (short) ((seed | 0xfffffe78) & (~seed | ~0xfffffe78));
                            int seedPart = RandomSource.nextInt();
                            short secondaryKey = (short) ((0x1f45 & seedPart) | (~seedPart & ~0x1f45));
                            int[] buffer = new int["".length()];
                            CharReader src = new CharReader("");
                            int count = 0;
                            while (src.hasNext()) {
                                int code = src.nextChar();
                                CharCodec type = CharCodec.forCode(code);
                                int offset = type.encodedLength(code);
                                // The character code is offset minus (count*secondaryKey XOR
                                // originalKey); * binds tighter than ^.
                                buffer[count] = type.mapChar(offset - (count * secondaryKey ^ originalKey));
                                count = (count & 1) + (count | 1);
                            }
                            part1 = new String(buffer, 0, count);
                        }
                        if (value.equalsIgnoreCase(part1)) {
                            result =  false;
                            break;
                        }
                        String part2;
                        {
                            int seed = SeedState.getSeed();
                            short originalKey = (short) ((seed | 0x7248) & (~seed | ~0x7248));
                            // The third word comes from a rotation-based helper instead of an
                            // inline loop.
                            part2 = RotatingDecoder.rotateString("", originalKey);
                        }
                        if (value.equalsIgnoreCase(part2)) {
                            result =  true;
                            break;
                        }
                        String part3;
                        {
                            int seed = ConstantSource.get();
                            short originalKey = (short) ((seed | 0xffffd2ea) & (~seed | ~0xffffd2ea));
                            int[] buffer = new int["".length()];
                            CharReader src = new CharReader("");
                            int count = 0;
                            while (src.hasNext()) {
                                int code = src.nextChar();
                                CharCodec type = CharCodec.forCode(code);
                                int offset = type.encodedLength(code);
                                int mask = CollectionOps.table[count % CollectionOps.table.length]
                                        ^ (originalKey + originalKey + count);
                                buffer[count] = type.mapChar((mask & offset) + (mask | offset));
                                count = (count & 1) + (count | 1);
                            }
                            part3 = new String(buffer, 0, count);
                        }
                        if (value.equalsIgnoreCase(part3)) {
                            result =  false;
                        } else {
                            result =  Integer.parseInt(value) == 1;
                        }
                        break;
                    }
                    case BASE64:
                        try {
                            // Base64.DEFAULT accepts standard padded input; the decoded bytes are
                            // wrapped in a stream because BitmapFactory.decodeStream reads from a
                            // stream and returns null for bytes it can't decode.
                            byte[] decodedString = Base64.decode(item.getString(), Base64.DEFAULT);
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(decodedString);
                            result =  BitmapFactory.decodeStream(inputStream);
                        } catch (Exception ignored) {
                            // an undecodable image leaves the result null
                        }
                        break;
                    case ARRAY:
                        try {
                            // The buffer has a fixed length of 8; a shorter list leaves the
                            // remaining slots at 0, and a null list gives eight zeros.
                            float[] buffer = new float[8];
                            sdk.pendo.io.m0.f list = item.getList();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    buffer[i] = list.get(i).getFloat();
                                }
                            }
                            result =  buffer;
                        } catch (Exception ignored) {
                            // an unreadable array leaves the result null
                        }
                        break;
                    default:
                        // Types without a conversion keep the raw item as the value.
                        result =  item;
                        break;
                }
                break;
            }
            case 5:
                // Returns the stored value as an int only when the type is COLOR; every other type
                // yields Color.WHITE.
                result =  valueType == ValueType.COLOR ? (int) value : Color.WHITE; break;
            case 7:
                // Plain cast; a ClassCastException follows if value is not a float array.
                result =  (float[]) value; break;
            default:
                break;
        }
        return result;
    }

    /**
     * Each getter passes a fixed id, and the branch it reaches depends on the seed-dependent
     * divisor in invoke.
     */
    public Bitmap getBitmap() {
        return (Bitmap) invoke(274207);
    }

    /**
     * Class and name become the two positional parameters that the reflection branch casts and
     * reads.
     */
    public Object getStaticField(Class<?> clz, String name) {
        return invoke(226520, clz, name);
    }

    public Drawable toDrawable() {
        return (Drawable) invoke(31795);
    }

    public Boolean getBoolean() {
        return (Boolean) invoke(302028);
    }

    /**
     * Unboxing the Object result throws NullPointerException if invoke returns null.
     */
    public int getInt() {
        return (int) invoke(55641);
    }

    public float getFloat() {
        return (float) invoke(166914);
    }

    public float[] getFloatArray() {
        return (float[]) invoke(19877);
    }

    public Drawable getDrawable() {
        return (Drawable) invoke(3982);
    }

    public int getColor() {
        return (int) invoke(83463);
    }

    public JSONObject getJson() {
            return (JSONObject) invoke(365618);
    }

    public String getString() {
        return (String) invoke(258321);
    }

    public boolean isPercent() {
        return (Boolean) invoke(270244);
    }

    public boolean hasValue() {
        return (Boolean) invoke(282167);
    }

    /**
     * Exposes invoke with any id; callers must pass parameters whose count and types match what
     * the reached branch casts them to.
     */
    public Object dispatch(int messageId, Object... messageParams) {
        return invoke(messageId, messageParams);
    }

    /**
     * One-line forwards to the getters above, adding no conversion of their own.
     */
    public String getStringValue() { return getString(); }
    public int getIntValue() { return getInt(); }
    public int getColorValue() { return getColor(); }
    public float getFloatValue() { return getFloat(); }
    public Boolean getBooleanValue() { return getBoolean(); }
    public float[] getFloatArrayValue() { return getFloatArray(); }
    public JSONObject getJsonObjectValue() { return getJson(); }
    public Bitmap getBitmapValue() { return getBitmap(); }
    public Drawable getDrawableValue() { return getDrawable(); }
    /**
     * Forwards to toDrawable, which wraps the stored bitmap in a drawable.
     */
    public Drawable getBase64Drawable() { return toDrawable(); }
    public boolean isPercentage() { return isPercent(); }
}
