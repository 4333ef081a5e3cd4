/*
 * Builds a connectivity monitor, choosing a real one only when the app holds a permission whose
 * name is decoded at runtime, and otherwise an inert one. The static initializer decodes TAG and
 * NETWORK_PERMISSION once. build and invoke both go through dispatch, where the selector modulo a
 * seed-derived value picks the case. The permission branch decodes its own name, checks it with
 * ContextCompat, optionally builds debug text, then returns the monitor.
 */
package external.sdk.pendo.io.glide.manager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DoubleKeyDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.SingleKeyDecoder;
import app.flow.StringDecoderC;

public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {
  /**
   * The permission check in dispatch decodes a separate name and does not read this field.
   */
  public static final String NETWORK_PERMISSION;
  public static final String TAG;

  static {
    int tagPartial = ~2018368065 & 0x57913e | ~5738814 & 0x784dda41;
    // This form is tagPartial XOR 0x87e58aac, because ~-2014999892 is the bitwise complement of
    // that constant.
    int tagKey = ~-2014999892 & tagPartial | ~tagPartial & 0x87e58aac;
    int tagBase = (0x7699c797 | 0x2996033f) & (~1989789591 | ~697697087);
    int tagSeed = RandomSource2.value();
    TAG = StringDecoderC.decode("", ((short)((tagSeed | tagKey) & (~tagSeed | ~tagKey))), ((short)(RandomSource2.value() ^ (~-1594852950 & tagBase | ~tagBase & 0xa0f079aa))));

    // Decodes the permission name one character at a time.
    int offsetBase = (0x699febf7 | 0xe018646) & (~1772088311 | ~234980934);
    int offsetMask = ~1738437683 & offsetBase | ~offsetBase & 0x679e7433;
    int stepBase = 0x6eca6550 ^ 0x7c371bdb;
    int stepMask = (stepBase | 0x12fd4d48) & (~stepBase | ~318590280);
    int offsetSeed = SeedSourceFive.value();
    // Both keys are a seed XOR a mask, truncated to 16 bits.
    short offsetKey = (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask));
    int stepSeed = SeedSourceFive.value();
    short stepKey = (short) (~stepMask & stepSeed | ~stepSeed & stepMask);
    int[] chars = new int["".length()];
    CharReader reader = new CharReader("");
    int length = 0;
    while (reader.hasNext()) {
      int c = reader.next();
      CharCodec charClass = CharCodec.forCodePoint(c);
      int decoded = charClass.decode(c);
      int step = length * stepKey;
      // The subtracted amount is (position × stepKey) XOR offsetKey. With stepKey 2, position 3
      // and offsetKey 1, step is 6 and 7 is subtracted.
      chars[length] = charClass.encode(decoded - ((step | offsetKey) & (~step | ~offsetKey)));
      length++;
    }
    NETWORK_PERMISSION = new String(chars, 0, length);
  }

  private Object dispatch(int selector, Object... objs) {
    // An unmatched remainder returns null, which build would pass back as a null monitor.
    switch(selector % (0x3a11b7a ^ SeedState.getSeed())) {
    case 721: {
      Context context = (Context)objs[0];
      ConnectivityMonitor.ConnectivityListener listener = (ConnectivityMonitor.ConnectivityListener)objs[1];
      int permissionSeed = SeedSourceFive.value();
      short key = (short) (~13225 & permissionSeed | ~permissionSeed & 0x33a9);
      int[] chars = new int["".length()];
      CharReader reader = new CharReader("");
      int length = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharCodec charClass = CharCodec.forCodePoint(c);
        // Unlike the static decoders, this adds the key and the position instead of subtracting
        // them.
        chars[length] = charClass.encode(key + length + charClass.decode(c));
        length++;
      }
      // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
      boolean granted = ContextCompat.checkSelfPermission(context, new String(chars, 0, length)) == 0;
      int tagSeed = RandomSource.value();
      // The logging check only guards debug text and does not change which monitor is returned.
      if (Log.isLoggable(SingleKeyDecoder.decode("", (short) (~-14304 & tagSeed | ~tagSeed & ~0x37df)), Log.DEBUG)) {
        // The decoded text is built but not used.
        if (granted) {
          int firstSeed = RandomSource.value();
          int secondSeed = RandomSource.value();
          DoubleKeyDecoder.decode("", (short) (~-12666 & firstSeed | ~firstSeed & ~0x3179), (short) ((secondSeed | 0xffffc5cb) & (~secondSeed | ~-14901)));
        } else {
          int messageSeed = RandomSource2.value();
          ShortKeyDecoder.decode("", (short) (~-13691 & messageSeed | ~messageSeed & ~0x357a));
        }
      }
      // Without the permission, the listener is dropped and a monitor that needs no context is
      // returned.
      return granted ? new DefaultConnectivityMonitor(context, listener) : new NullConnectivityMonitor();
    }
    default: {
      return null;
    }
    }
  }

  @Override
  @NonNull public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
    // The cast assumes dispatch reached the permission case for this selector.
    return ((ConnectivityMonitor)this.dispatch(183525, context, listener));
  }

  @Override
  public Object invoke(int selector, Object... args) {
    return this.dispatch(selector, args);
  }
}
