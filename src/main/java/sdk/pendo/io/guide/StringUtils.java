/*
 * Static helpers for text, collections, hashing, Base64 and number formats. Each public method is
 * a thin wrapper that passes its arguments to one dispatch method, which picks an implementation
 * branch from the remainder of its index argument. The static initializer sets CHARSET and
 * HEX_DIGITS before any call, and the branches that decode bytes and build hex text depend on
 * them. Some branches call back into public helpers: the Base64 encoder truncates first and the
 * integer check goes through parseIntOrNull. Joining is handed to StringUtilsJoiner, and hash
 * comparison goes through DigestHelper, whose exceptions are logged and turned into a null result.
 */
package sdk.pendo.io.guide;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.flow.KeySourceC;
import app.flow.ConstantsA;
import app.flow.ConstantsD;
import app.flow.ConstantsG;
import flow.ArrayChecks;
import app.flow.StringDecoderC;
import app.flow.IndexedChecker;
import app.flow.ConstantsF;
import app.flow.FormatDecryptor;
import app.flow.Lookup;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsE;
import app.flow.FlowChecks;
import app.flow.StringDecoderB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.text.StringChecks;

public final class StringUtils {
    /**
     * Resolved once during class initialization; the byte-decoding branch builds Strings with this
     * charset instead of the platform default.
     */
    public static final Charset CHARSET;
    /**
     * Indexed by nibble values 0 to 15 in the hex branch, so it must hold at least 16 characters.
     */
    public static final char[] HEX_DIGITS;

    static {
        // The key is mixed with a constant into the short that IndexedChecker.unscramble uses to
        // produce the charset name.
        int key = KeySourceC.getKey();
        CHARSET = Charset.forName(IndexedChecker.unscramble("", (short) (key ^ 0x4a70)));
        short offset = (short) (ConstantsD.getIndex() ^ 0x6d64);
        // The array is sized to the length of the source text, so each source code point fills
        // exactly one slot, and index counts the slots used.
        int[] codes = new int["".length()];
        CharReader iterator = new CharReader("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted by offset XOR its own position and then re-encoded
            // through the CharCodec chosen for it.
            codes[index] = codec.encode((offset ^ index) + codec.decode(codePoint));
            index++;
        }
        // Only the first index slots are turned into characters.
        HEX_DIGITS = new String(codes, 0, index).toCharArray();
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (Float) dispatch(214598, x1, y1, x2, y2);
    }

    public static CharSequence truncate(CharSequence sequence) {
        return (CharSequence) dispatch(67561, sequence);
    }

    public static String decodeBase64(String encoded) {
        return (String) dispatch(51666, encoded);
    }

    public static String verifyHash(String value, String expected) {
        return (String) dispatch(373561, value, expected);
    }

    public static String join(List<String> list, String separator) {
        return (String) dispatch(103330, list, separator);
    }

    @NonNull
    public static String toKeyValueString(Map<String, Object> map) {
        return (String) dispatch(186785, map);
    }

    /** The digest of a text as the view tree collector hashes it. */
    public static String sha256Hex(String value) {
        return DigestHelper.INSTANCE.hashString(value);
    }

    public static String toHex(byte[] bytes) {
        return (String) dispatch(23852, new Object[]{bytes});
    }

    public static String stackTraceToString(StackTraceElement[] elements) {
        // The array is wrapped in an explicit Object[] because a StackTraceElement[] would
        // otherwise be spread into the varargs, and the branch expects the whole array as args[0].
        return (String) dispatch(317929, new Object[]{elements});
    }

    public static List<String> getClassHierarchy(Object object) {
        return (List) dispatch(63594, object);
    }

    public static JSONArray toJsonArray(List<? extends Object> list) {
        return (JSONArray) dispatch(111283, list);
    }

    public static boolean hasMarkedFrame(Throwable throwable) {
        return (Boolean) dispatch(123206, throwable);
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return (Boolean) dispatch(182817, collection);
    }

    public static <T> boolean removeMatching(@NonNull List<T> list, @NonNull Matcher2<T> matcher) {
        return (Boolean) dispatch(353700, list, matcher);
    }

    public static String encodeBase64(String value) {
        return (String) dispatch(369597, value);
    }

    public static String bytesToString(byte[] bytes) {
        return (String) dispatch(230508, new Object[]{bytes});
    }

    public static boolean isInteger(String value) {
        return (Boolean) dispatch(87445, value);
    }

    public static boolean isJsonArray(String value) {
        return (Boolean) dispatch(71550, value);
    }

    public static boolean isJsonObject(String value) {
        return (Boolean) dispatch(19, value);
    }

    public static boolean isLong(String value) {
        return (Boolean) dispatch(182824, value);
    }

    public static boolean isNumeric(String value) {
        return (Boolean) dispatch(337811, value);
    }

    public static String nullToEmpty(String value) {
        return (String) dispatch(206670, value);
    }

    @Nullable
    public static Integer parseIntOrNull(String value) {
        return (Integer) dispatch(290125, value);
    }

    // Routes each public helper to its implementation by index.
    public static Object dispatch(int index, Object... args) {
        // The remainder of index, modulo a value mixed from ConstantsA.getSeed(), selects the
        // branch. Any remainder without a case returns null, and the wrappers that unbox to
        // boolean or float then throw NullPointerException.
        switch (index % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 2: {
                float x1 = (Float) args[0];
                float y1 = (Float) args[1];
                float x2 = (Float) args[2];
                float y2 = (Float) args[3];
                // Squares are summed in float, then the square root is taken in double and
                // narrowed back to float. For points (0,0) and (3,4) this gives sqrt(9+16)=5.0.
                float dx = x1 - x2;
                float dy = y1 - y2;
                return (float) Math.sqrt((double) (dx * dx + dy * dy));
            }
            case 3: {
                CharSequence sequence = (CharSequence) args[0];
                // Text is capped at 256 characters: a 300-character sequence comes back as its
                // first 256, and shorter input is returned as the same object. Null input throws.
                if (sequence.length() > 256) {
                    sequence = sequence.subSequence(0, 256);
                }

                return sequence;
            }
            case 4: {
                String encoded = (String) args[0];
                // The input's platform-default bytes are decoded with Base64 flag 0 (DEFAULT) and
                // read as UTF-8. Malformed Base64 makes Base64.decode throw
                // IllegalArgumentException, and null input throws NullPointerException.
                return new String(Base64.decode(encoded.getBytes(), 0), StandardCharsets.UTF_8);
            }
            case 5: {
                String value = (String) args[0];
                String expected = (String) args[1];
                // The value is returned only when its DigestHelper hash equals expected. A
                // mismatch, a null value or an exception while hashing all give null, and an
                // exception is logged with an empty argument array.
                if (value != null) {
                    try {
                        if (DigestHelper.INSTANCE.hashString(value).equals(expected)) {
                            return value;
                        }
                    } catch (Exception e) {
                        Object[] logArgs = new Object[0];
                        short firstKey = (short) (ConstantsG.getValue() ^ 0xffffab1a);
                        int key = ConstantsG.getValue();
                        PendoLogger.e(e, StringDecoderB.decode("", firstKey, (short) (key ^ 0xfffff873)), logArgs);
                    }
                }

                return null;
            }
            case 6: {
                List list = (List) args[0];
                String separator = (String) args[1];
                // A null or empty list returns null rather than an empty string. Otherwise
                // StringUtilsJoiner puts the separator between the items, so a and b with a comma
                // give a,b.
                return list != null && !list.isEmpty() ? StringUtilsJoiner.m(separator, list) : null;
            }
            case 7: {
                Map map = (Map) args[0];
                // Each entry is appended as key, separator text, value and terminator text, in the
                // map's iteration order. A null map yields an empty string.
                StringBuilder builder = new StringBuilder();
                if (map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String value;
                        // A null value is replaced by text from StringDecoderC rather than the
                        // word null.
                        if (entry.getValue() != null) {
                            value = entry.getValue().toString();
                        } else {
                            int firstKey = ConstantsF.getKey();
                            int secondKey = ConstantsF.getKey();
                            value = StringDecoderC.decode("", (short) (firstKey ^ ~0x7435),
                                    (short) (secondKey ^ 0xffffab39));
                        }

                        // Keys are cast to String, so a map with a non-String key throws
                        // ClassCastException here.
                        builder.append((String) entry.getKey());
                        // The key/value separator is rebuilt for every entry by shifting each
                        // source code point by offset plus its position.
                        short offset = (short) (KeySourceC.getKey() ^ 0x6b76);
                        int[] codes = new int["".length()];
                        CharReader iterator = new CharReader("");
                        int position = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[position] = codec.encode(offset + position + codec.decode(codePoint));
                            position++;
                        }
                        builder.append(new String(codes, 0, position));
                        builder.append(value);
                        // The terminator from FormatDecryptor is appended after every entry,
                        // including the last.
                        builder.append(FormatDecryptor.decode("", (short) (ConstantsA.getSeed() ^ 0x6c4d)));
                    }
                }

                return builder.toString();
            }
            case 8: {
                byte[] bytes = (byte[]) args[0];
                // Each byte becomes two characters. Masking with 255 undoes sign extension, so
                // byte -1 becomes 255 and maps to HEX_DIGITS[15] twice.
                char[] hex = new char[bytes.length * 2];

                for (int i = 0; i < bytes.length; ++i) {
                    int value = bytes[i] & 255;
                    // The high nibble comes first: byte 0x3A gives value 58, then 58>>>4=3 and
                    // 58&15=10.
                    hex[i * 2] = HEX_DIGITS[value >>> 4];
                    hex[i * 2 + 1] = HEX_DIGITS[value & 15];
                }

                return new String(hex);
            }
            case 9: {
                StackTraceElement[] elements = (StackTraceElement[]) args[0];
                // A null array gives an empty string. Otherwise each frame's toString is followed
                // by separator text from FlowChecks, including after the last frame.
                if (elements == null) {
                    return "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    int i = 0;

                    for (int count = elements.length; i < count; ++i) {
                        builder.append(elements[i].toString());
                        short firstKey = (short) (ConstantsE.getIdentifier() ^ 0x3256);
                        int key = ConstantsE.getIdentifier();
                        builder.append(FlowChecks.decode("", firstKey, (short) (key ^ 0x747)));
                    }

                    return builder.toString();
                }
            }
            case 10: {
                Object object = args[0];
                ArrayList names = new ArrayList();

                // The walk goes from the runtime class up through getSuperclass until it reaches
                // null. The list therefore starts with the object's own class and ends with
                // java.lang.Object, and null input throws.
                for (Class type = object.getClass(); type != null; type = type.getSuperclass()) {
                    names.add(type.getName());
                }

                return names;
            }
            case 11: {
                List list = (List) args[0];
                JSONArray array = new JSONArray();

                // Every item is stored as its toString text, so numbers become JSON strings. A
                // null list or a null item throws NullPointerException.
                for (Object item : list) {
                    array.put(item.toString());
                }

                return array;
            }
            case 12: {
                Throwable throwable = (Throwable) args[0];
                StackTraceElement[] frames = throwable.getStackTrace();
                // Returns true at the first frame whose text contains the string from
                // Lookup.decodeString. An empty or null frame array gives false.
                if (frames != null && frames.length > 0) {
                    int i = 0;

                    for (int count = frames.length; i < count; ++i) {
                        String frame = frames[i].toString();
                        // The key is read again for each frame, so the search text is rebuilt on
                        // every iteration.
                        int key = ConstantsD.getIndex();
                        if (frame.contains(Lookup.decodeString("", (short) (key ^ 0x3d52)))) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return false;
                }
            }
            case 13: {
                Collection collection = (Collection) args[0];
                // Both a null and an empty collection count as empty.
                return collection == null || collection.isEmpty();
            }
            case 14: {
                List list = (List) args[0];
                Matcher2 matcher = (Matcher2) args[1];
                // Matches are collected first and removed afterwards, because removing inside the
                // for-each would throw ConcurrentModificationException. removeAll also drops any
                // element equal to a matched one, and the result says whether the list changed.
                ArrayList matches = new ArrayList();

                for (Object item : list) {
                    if (matcher.test(item)) {
                        matches.add(item);
                    }
                }

                return list.removeAll(matches);
            }
            case 15: {
                // Input is cut to 256 characters first, then its bytes, in the charset named by
                // ArrayChecks.decodeText, are encoded with flags 10 (NO_WRAP | URL_SAFE), so there
                // are no line breaks.
                String truncated = truncate((CharSequence) (String) args[0]).toString();
                int key = ConstantsE.getIdentifier();
                return Base64.encodeToString(truncated.getBytes(Charset.forName(ArrayChecks.decodeText("",
                        (short) (key ^ 0x598c)))), 10);
            }
            case 16: {
                byte[] bytes = (byte[]) args[0];
                return new String(bytes, CHARSET);
            }
            case 17: {
                String value = (String) args[0];
                // Delegates to parseIntOrNull, so true means that method returned a non-null
                // Integer.
                return parseIntOrNull(value) != null;
            }
            case 18: {
                String value = (String) args[0];

                try {
                    // The parsed array is discarded; only whether construction throws
                    // JSONException decides the result.
                    new JSONArray(value);
                    return true;
                } catch (JSONException e) {
                    return false;
                }
            }
            case 19: {
                String value = (String) args[0];

                try {
                    // As with the array check, the object is built only to see whether org.json
                    // rejects the text.
                    new JSONObject(value);
                    return true;
                } catch (JSONException e) {
                    return false;
                }
            }
            case 20: {
                String value = (String) args[0];

                try {
                    // Anything Long.parseLong accepts counts, for example -9223372036854775808.
                    // Decimal points, spaces and null fail, because null also raises
                    // NumberFormatException here.
                    Long.parseLong(value);
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            case 21: {
                String text = (String) args[0];
                // Empty text is rejected before chars[0] is read.
                if (StringChecks.isEmpty(text)) {
                    return false;
                }

                char[] chars = text.toCharArray();
                int length = chars.length;
                // A leading minus is skipped, but a leading plus is not, so +1 fails in the main
                // loop.
                int start = chars[0] == '-' ? 1 : 0;

                // A 0 followed by x or X switches to hex digits: 0x1F passes, while 0x alone and
                // 0xG fail.
                if (length > start + 1 && chars[start] == '0') {
                    char next = chars[start + 1];
                    if (next == 'x' || next == 'X') {
                        int position = start + 2;
                        if (position == length) {
                            return false;
                        }

                        for (; position < chars.length; ++position) {
                            char current = chars[position];
                            if ((current < '0' || current > '9') && (current < 'a' || current > 'f') && (current < 'A' || current > 'F')) {
                                return false;
                            }
                        }

                        return true;
                    }

                    // A 0 followed by a digit is treated as octal, so every later character must
                    // be 0 to 7: 017 passes, and 018 and 09.5 fail.
                    if (Character.isDigit(next)) {
                        for (int position = start + 1; position < chars.length; ++position) {
                            char current = chars[position];
                            if (current < '0' || current > '7') {
                                return false;
                            }
                        }

                        return true;
                    }
                }

                int last = length - 1;
                // allowSigns marks that an exponent was just read and a sign may follow.
                // foundDigit is cleared after that sign, so the exponent needs its own digit.
                boolean allowSigns = false;
                boolean foundDigit = false;
                boolean hasExp = false;
                boolean hasDecPoint = false;
                int position = start;

                // The last character is checked separately after this loop.
                while (position < last || position < last + 1 && allowSigns && !foundDigit) {
                    char current = chars[position];
                    if (current >= '0' && current <= '9') {
                        allowSigns = false;
                        foundDigit = true;
                    } else if (current == '.') {
                        // A second point, or a point after the exponent, rejects: 1.2.3 and 1e2.5
                        // are false.
                        if (hasDecPoint || hasExp) {
                            return false;
                        }

                        hasDecPoint = true;
                    } else if (current == 'e' || current == 'E') {
                        // An exponent needs a digit before it and may appear only once, so e5 and
                        // 1e2e3 fail.
                        if (hasExp || !foundDigit) {
                            return false;
                        }

                        allowSigns = true;
                        hasExp = true;
                    } else if ((current == '+' || current == '-') && allowSigns) {
                        allowSigns = false;
                        foundDigit = false;
                    } else {
                        return false;
                    }

                    ++position;
                }

                // For the final character, a digit accepts, and a trailing point needs a digit
                // before it and no earlier point or exponent, so 5. passes. d, D, f and F need a
                // digit and no pending sign, so 1.5f passes but 1e- fails. l and L need a plain
                // integer, so 10L passes and 1.5L fails.
                if (position < chars.length) {
                    char current = chars[position];
                    if (current >= '0' && current <= '9') {
                        return true;
                    } else if (current == 'e' || current == 'E') {
                        return false;
                    } else if (current == '.') {
                        return !hasDecPoint && !hasExp && foundDigit;
                    } else if (!allowSigns && (current == 'd' || current == 'D' || current == 'f' || current == 'F')) {
                        return foundDigit;
                    } else {
                        return (current == 'l' || current == 'L') && foundDigit && !hasExp && !hasDecPoint;
                    }
                } else {
                    // Reached when nothing is left after the loop, such as a lone minus, which has
                    // no digit and is rejected.
                    return !allowSigns && foundDigit;
                }
            }
            case 22: {
                String value = (String) args[0];
                // Null becomes an empty string; any other value is returned unchanged.
                return value == null ? "" : value;
            }
            case 23: {
                String value = (String) args[0];
                if (value != null) {
                    try {
                        // Text that Integer.parseInt accepts comes back as a boxed Integer. Null,
                        // unparsable text and values out of range such as 2147483648 give null
                        // instead of throwing.
                        return Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            default:
                return null;
        }
    }
}
