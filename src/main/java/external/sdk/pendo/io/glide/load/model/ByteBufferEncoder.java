/*
 * Writes a ByteBuffer's bytes to a file, returning true on success and false when the write throws
 * an IOException. Both encode overloads and invoke go through one private dispatch method. That
 * method picks a branch from the remainder of the selector modulo a seed-derived value: one branch
 * does the write, and another calls back into the typed encode. TAG is built once, in the static
 * initializer, by keyed character decoding.
 */
package external.sdk.pendo.io.glide.load.model;

import android.util.Log;

import androidx.annotation.NonNull;

import external.sdk.pendo.io.glide.load.Options;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.KeySource;
import app.flow.KeyedDecoder;
import app.flow.RandomSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

/**
 * Writes the bytes in a {@link ByteBuffer} to a file.
 */
public class ByteBufferEncoder implements sdk.pendo.io.glide.Encoder {
  public static final String TAG;

  static {
    // Decodes the tag one character at a time.
    int seed = ConstantProvider485.value();
    int mask = 0xbac5736 ^ 0x2a6d6abb;
    // (seed | mask) & (~seed | ~mask) is seed XOR mask, so the key is three values XORed together
    // and then cut to 16 bits.
    short key = (short) (SeedSourceFive.value() ^ (seed | mask) & (~seed | ~mask));
    int[] chars = new int["".length()];
    CharReader reader = new CharReader("");
    int length = 0;
    while (reader.hasNext()) {
      int c = reader.next();
      CharCodec charClass = CharCodec.forCodePoint(c);
      // (~length & key | ~key & length) is length XOR key. With key 5 at position 2, 7 is
      // subtracted from the decoded character.
      chars[length] = charClass.encode(charClass.decode(c) - (~length & key | ~key & length));
      length++;
    }
    TAG = new String(chars, 0, length);
  }

  private Object dispatch(int selector, Object... objs) {
    Boolean result;
    // The remainder of the selector, not the selector itself, picks the case, so which public
    // selector reaches which case depends on the seed.
    switch(selector % (0x3a11b7a ^ SeedState.getSeed())) {
    case 1: {
      ByteBuffer buffer = (ByteBuffer)objs[0];
      File file = (File)objs[1];
      Options options = (Options)objs[2];
      boolean written;
      try {
        // On success the whole buffer is written to the file; options play no part in the write.
        sdk.pendo.io.util.ByteBufferUtil.toFile(buffer, file);
        written = true;
      }
      catch(IOException e) {
        int tagSeed = KeySource.value();
        // The message branch runs only when the decoded tag is enabled at DEBUG level, so it has
        // no effect on the result.
        if(Log.isLoggable(KeyedDecoder.decode("", (short) ((tagSeed | 0x7981) & (~tagSeed | ~31105)), (short) (KeySource.value() ^ 0x5c45)), Log.DEBUG)) {
          // The decoded text is built but not used.
          short messageKey = (short) (RandomSource.value() ^ 0xffffef67);
          int[] chars = new int["".length()];
          CharReader reader = new CharReader("");
          int length = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forCodePoint(c);
            int decoded = charClass.decode(c);
            // (k & k) + (k | k) is 2k, and the next line adds the position through (a & b) + (a |
            // b) = a + b. With key 3 at position 1, 7 is subtracted.
            int offset = (messageKey & messageKey) + (messageKey | messageKey);
            chars[length] = charClass.encode(decoded - ((offset & length) + (offset | length)));
            length++;
          }
          new String(chars, 0, length);
        }
        // A failed write is reported through the return value rather than rethrown.
        written = false;
      }
      result = written;
      break;
    }
    case 1059: {
      // This goes through the ByteBuffer overload, which dispatches again with its own selector.
      result = this.encode((ByteBuffer)objs[0], ((File)objs[1]), ((Options)objs[2]));
      break;
    }
    default: {
      // Any remainder that matches no case yields null.
      return null;
    }
    }

    return result;
  }

  @Override
  public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
    // The Object overload reuses the same dispatch, so the data must be a ByteBuffer when the
    // write branch casts it.
    return (Boolean)this.dispatch(279239, data, file, options);
  }

  public boolean encode(@NonNull ByteBuffer buffer, @NonNull File file, @NonNull Options options) {
    return (Boolean)this.dispatch(238441, buffer, file, options);
  }

  @Override
  public Object invoke(int selector, Object... args) {
    return this.dispatch(selector, args);
  }
}
