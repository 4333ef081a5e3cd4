/*
 * Derives a short device identifier from an Android secure setting. getDeviceId sends an op code
 * to dispatch. Dispatch reads the setting through the app context's ContentResolver, encodes it
 * with a charset whose name is built at run time, and hex-encodes the bytes. It keeps only the
 * first four hex digits, wrapped in a prefix, separators and a suffix that are each built per
 * character from keys drawn from the app.flow generators.
 */
package sdk.pendo.io.guide;

import android.content.ContentResolver;
import android.provider.Settings;

import java.nio.charset.Charset;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.IndexedMapIterator;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.SemaphoreCancelHandler;
import app.flow.StateTableRandom;

import sdk.pendo.io.PendoCore;

public final class DeviceIdProvider {
    public static String getDeviceId() {
        return (String) dispatch(135117);
    }
    /**
     * The op code is reduced modulo a value mixed with SeedState's seed to pick a case; an op code
     * that lands on no case returns null, which the cast in getDeviceId passes on as null.
     */
    public static Object dispatch(int _opCode, Object... _args) {switch (_opCode % (0x3a11b7a ^ SeedState.getSeed())) {
                    case 1: {
                            String _r;
                    	final ContentResolver contentResolver = PendoCore.getAppContext().getContentResolver();
                    	short nameKey = (short) (StateTableRandom.nextState() ^ 0x7585);
                    	short nameShift = (short) (StateTableRandom.nextState() ^ 0x488e);
                    	// The setting name comes from SemaphoreCancelHandler.decodeString with the
                    	// key and shift above; secureValue must be non-null, since getBytes is
                    	// called on it below without a check.
                    	final String secureValue = Settings.Secure.getString(contentResolver,
                    			SemaphoreCancelHandler.decodeString("", nameKey, nameShift));
                    	short charsetKey = (short) (ConstantProvider485.nextKey() ^ 0x3ec7);
                    	int[] charsetCodes = new int["".length()];
                    	CharReader charsetReader = new CharReader("");
                    	int charsetLength = 0;
                    	while (charsetReader.hasNext()) {
                    		int codePoint = charsetReader.next();
                    		CharCodec charClass = CharCodec.of(codePoint);
                    		int value = charClass.toValue(codePoint);
                    		// Each code point is mapped to its class value, lowered by three times
                    		// charsetKey plus its index, and mapped back, so the same character
                    		// yields a different code at each position.
                    		charsetCodes[charsetLength] = charClass.fromValue(
                    				value - (charsetKey + charsetKey + charsetKey + charsetLength));
                    		charsetLength++;
                    	}
                    	// The charset name comes from the codes built above; Charset.forName
                    	// throws if that name is unknown or unsupported.
                    	final String devIdHex = StringUtils.toHex(secureValue.getBytes(Charset.forName(new String(charsetCodes, 0, charsetLength))));
                    	short prefixKey = (short) (ConstantProvider485.nextKey() ^ 0x7c1c);
                    	int[] prefixCodes = new int["".length()];
                    	CharReader prefixReader = new CharReader("");
                    	int prefixLength = 0;
                    	while (prefixReader.hasNext()) {
                    		int codePoint = prefixReader.next();
                    		CharCodec charClass = CharCodec.of(codePoint);
                    		// Prefix characters are raised by prefixKey XOR their index, so
                    		// position 0 uses prefixKey itself.
                    		prefixCodes[prefixLength] = charClass.fromValue((prefixKey ^ prefixLength) + charClass.toValue(codePoint));
                    		prefixLength++;
                    	}
                    	final StringBuilder devIdSplitBuilder = new StringBuilder(new String(prefixCodes, 0, prefixLength));
                    	// Takes the first four hex digits in pairs, each pair followed by a separator
                    	for (int i = 0; i < 4; i += 2) {
                    		// devIdHex must hold at least four characters or charAt throws; for
                    		// hex a1b2c3 the loop appends a1, a separator, b2, a separator, then
                    		// stops at i = 4.
                    		devIdSplitBuilder.append(devIdHex.charAt(i)).append(devIdHex.charAt(i + 1));
                    		// A fresh key and shift are drawn on every pass, so each separator is
                    		// rebuilt from the generator rather than reused.
                    		short separatorKey = (short) (RandomSource.nextValue() ^ 0xffffc56b);
                    		short separatorShift = (short) (RandomSource.nextValue() ^ 0xffff937d);
                    		int[] separatorCodes = new int["".length()];
                    		CharReader separatorReader = new CharReader("");
                    		int separatorLength = 0;
                    		while (separatorReader.hasNext()) {
                    			int codePoint = separatorReader.next();
                    			CharCodec charClass = CharCodec.of(codePoint);
                    			int value = charClass.toValue(codePoint);
                    			separatorCodes[separatorLength] = charClass.fromValue(
                    					(separatorKey + separatorLength) + value + separatorShift);
                    			separatorLength++;
                    		}
                    		devIdSplitBuilder.append(new String(separatorCodes, 0, separatorLength));
                    	}
                    	short suffixKey = (short) (RandomSource.nextValue() ^ 0xffffde8f);
                    	short suffixShift = (short) (RandomSource.nextValue() ^ 0xffffbfbf);
                    	// The suffix follows the last separator, giving prefix, two hex pairs each
                    	// followed by a separator, then suffix.
                    	_r = devIdSplitBuilder.append(IndexedMapIterator.decodeText("", suffixKey, suffixShift)).toString();
                    	return _r;
                    }
    }return null;}
}
