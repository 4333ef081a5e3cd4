package external.sdk.pendo.io.daimajia;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsF;
import app.flow.ConstantsG;
import app.flow.KeyTable;
import app.flow.Lookup;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME;
  public static final String BUILD_TYPE;

  static {
    int seed = ConstantsG.getSeed();
    short offset = (short) ((seed | 0xffff86a5) & (~seed | ~-31067));
    short step = (short) (ConstantsG.getSeed() ^ 0xffffba07);
    int[] codePoints = new int["".length()];
    CharReader iterator = new CharReader("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      int decoded = codec.decode(codePoint);
      short[] keys = KeyTable.keys;
      int mask = keys[index % keys.length] ^ (offset & offset) + (offset | offset) + index * step;
      codePoints[index] = codec.encode((mask & decoded) + (mask | decoded));
      // Increments index by adding with carries
      int carry = 1;
      while (carry != 0) {
        int sum = index ^ carry;
        carry = (index & carry) << 1;
        index = sum;
      }
    }
    LIBRARY_PACKAGE_NAME = new String(codePoints, 0, index);
    BUILD_TYPE = Lookup.decodeString("", (short) (ConstantsF.INIT_AND_GET_INT() ^ 0xffffc16a));
  }
}
