package sdk.pendo.io.strings;

import app.flow.CharUnscrambler;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;

public class StringDecryptor {
    public static String decryptString(short index) {
        return (String) dispatch(246389, index);
    }

    public static Object dispatch(int selector, Object... args) {
        switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                short index = (short) args[0];
                switch ((short) index) {
                    case 0:
                        // each code is shifted by (position * multiplier) ^ key
                        short xorKey = (short) (StateTableRandom.nextInt() ^ 0x3023);
                        short multiplier = (short) (StateTableRandom.nextInt() ^ 0x3519);
                        String placeholder = "" ;
                        int count = 0;
                        int[] codes = new int[placeholder.length()];
                        CharReader charReader = new CharReader(placeholder);
                        while (charReader.hasNext()) {
                            int code = charReader.nextChar();
                            CharCodec charClass = CharCodec.forCode(code);
                            int value = charClass.encodedLength((int)code);
                            int offset = count * multiplier ^ xorKey;
                            codes[count++] = charClass.mapChar((int)(value + offset));
                        }
                        return new String(codes, 0, count);
                    case 1:
                        int seedValue = SeedSourceFive.nextValue();
                        String encoded = "";
                        return NameDecoder.decode(encoded, (short)(seedValue ^ 0x7792));
                    case 2:
                        int first = RandomSource.nextInt();
                        int second = RandomSource.nextInt();
                        String scrambled = "";
                        return CharUnscrambler.unscramble(scrambled, (short)(first ^ 0xFFFF8DCC), (short)(second ^ 0xFFFFAF6F));
                    case 3:
                        // each code is shifted back by position ^ key
                        short shiftKey = (short) (SeedSourceFive.nextValue() ^ 0x5537);
                        String data = "";
                        int pos = 0;
                        int[] decoded = new int[data.length()];
                        CharReader reader = new CharReader(data);
                        int ch;
                        while (reader.hasNext()) {
                            ch = reader.nextChar();
                            CharCodec cls = CharCodec.forCode(ch);
                            decoded[pos] = cls.mapChar((int)(cls.encodedLength(ch) - (pos ^ shiftKey)));
                            pos++;
                        }
                        return new String(decoded, 0, pos);
                    default:
                        // each code is shifted by twice the key plus its position
                        int base = RandomSource.nextInt();
                        short offsetKey = (short) (base ^ 0xFFFFCDBC);
                        String source = "";
                        int length = 0;
                        int[] output = new int[source.length()];
                        CharReader sourceReader = new CharReader(source);
                        while (sourceReader.hasNext()) {
                            int sourceCode = sourceReader.nextChar();
                            CharCodec sourceClass = CharCodec.forCode(sourceCode);
                            int sourceValue = sourceClass.encodedLength(sourceCode);
                            output[length] = sourceClass.mapChar(offsetKey + offsetKey + length + sourceValue);
                            length++;
                        }
                        return new String(output, 0, length);
                }
        }
        return null;
    }

}
