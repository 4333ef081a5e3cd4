/*
 * Combines two strings by passing them to StringFunctions under route 3977. If bit 0 of the mask
 * is set, the second string is first replaced with text built character by character from a
 * seed-keyed decode loop.
 */
package app.flow;

public abstract class AbstractStringHelper extends StringHelperBase {

    // Bit 0 of the mask replaces the second string with a decoded default
    public static Object resolveString(int opcode, Object... args) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 5: {
                String first = (String) args[0];
                String second = (String) args[1];
                int mask = (Integer) args[2];
                Object extra = args[3];
                if ((mask & 1) != 0) {
                    short key = (short) (ConstantProvider.provide() ^ 0xffffebdc);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.nextChar();
                        CharCodec charCode = CharCodec.forCode(code);
                        int value = charCode.encodedLength(code);
                        int doubled = key + key;
                        // doubled plus key is three times key, because (a&b)+(a|b) equals a+b. The
                        // next line adds count the same way, so key 1 at count 2 subtracts 5 from
                        // the character value.
                        int offset = (doubled & key) + (doubled | key);
                        codes[count] = charCode.mapChar(value - ((offset & count) + (offset | count)));
                        count++;
                    }
                    second = new String(codes, 0, count);
                }
                // The cast assumes StringFunctions returns a String; any other result fails with
                // ClassCastException.
                return (String) StringFunctions.dispatch(3977, first, second);
            }
            default:
                // Unmatched routes yield null instead of reaching StringHelperBase.
                return null;
        }
    }

}
