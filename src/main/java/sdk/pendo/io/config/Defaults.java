/*
 * Holds two setting defaults created once at class load. One is a Mode setting defaulting to
 * Mode.DEFAULT and the other a Boolean setting defaulting to false, each keyed by a name built in
 * the static block.
 */
package sdk.pendo.io.config;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.MersenneTwister;
import app.flow.StringDecoderF;

import sdk.pendo.io.settings.Mode;
import sdk.pendo.io.settings.Setting;

public final class Defaults {
    public static final Setting<Mode> modeSetting;
    public static final Setting<Boolean> debugSetting;

    static {
        Mode defaultMode = Mode.DEFAULT;
        int seedValue = ConstantProvider485.value();
        short key = (short) (seedValue ^ 0x555f);

        // decode the obfuscated setting key
        int[] data = new int["".length()];
        CharReader iterator = new CharReader("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();CharCodec cls = CharCodec.forCode(codePoint);
            // Each key char is shifted by the key plus its position, so the same source char maps
            // differently at each index.
            int transformed = key + count;int value = cls.encodedLength(codePoint);
            data[count++] = cls.mapChar(transformed + value);
        }
        modeSetting = Setting.of(new String(data, 0, count), defaultMode);
        Boolean debugDefault = Boolean.FALSE;
        debugSetting = Setting.of(StringDecoderF.decode("", (short) (MersenneTwister.nextInt() ^ 0x41f9)), debugDefault);
    }

}
