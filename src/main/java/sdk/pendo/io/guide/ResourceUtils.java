/*
 * Gathers Android resource helpers: the app locale, a choice of fixed text by code, JPEG encoding
 * of a bitmap, stripping a name up to a separator, comparing two names with that stripping,
 * resolving a resource name to an id, and a cached Resources instance. Every public method passes
 * a code and arguments to dispatch, which branches on the code's remainder modulo a value derived
 * from SeedState.getSeed(). Name comparison and id lookup call stripPrefix. Id lookup in the app
 * package takes its Resources from getResources2, whose branch loads them from PendoCore's app
 * context once and then serves the cached value.
 */
package sdk.pendo.io.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.ArrayIterable;
import app.flow.StringDecoderA;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.CharCodec;
import app.flow.CharReader;

import sdk.pendo.io.PendoCore;

public final class ResourceUtils {
    /**
     * Filled the first time the Resources branch runs and not cleared here; volatile makes the
     * reference stored under lock visible to the unlocked reads.
     */
    public static volatile Resources cachedResources;
    /**
     * Guards the first fill of cachedResources so that concurrent first callers store only one
     * Resources reference.
     */
    public static final Object lock = new Object();

    public static String getLocale() {
        return (String) dispatch(202676);
    }

    public static String getStringByCode(int i) {
        return (String) dispatch(127171, i);
    }

    public static String compressBitmap(Bitmap bitmap) {
        return (String) dispatch(131146, bitmap);
    }

    public static String stripPrefix(String str) {
        return (String) dispatch(325873, str);
    }

    @SuppressFBWarnings(justification = "", value = {"NP_NULL_ON_SOME_PATH_MIGHT_BE_INFEASIBLE"})
    public static boolean isSameName(String str, String str2) {
        return ((Boolean) dispatch(298056, str, str2)).booleanValue();
    }

    public static int getResourceId(String str) {
        return ((Integer) dispatch(317927, str)).intValue();
    }

    public static Resources getResources2() {
        return (Resources) dispatch(59618);
    }

    /**
     * Remainders with no case, including negative ones from Java's sign-keeping %, return null.
     */
    public static Object dispatch(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2: {
                // Each link from context to locale is checked for null, and a missing one yields
                // an empty string rather than an exception; otherwise the Locale's toString form,
                // such as en_US, is returned.
                Context appContext = PendoCore.getAppContext();
                if (appContext != null) {
                    if (appContext.getResources() != null) {
                        if (appContext.getResources().getConfiguration() != null) {
                            if (appContext.getResources().getConfiguration().locale != null) {
                                return appContext.getResources().getConfiguration().locale.toString();
                            }
                        }
                    }
                }
                return "";
            }
            case 3: {
                int intValue = ((Integer) objArr[0]).intValue();
                // Codes 1 and 2 each select their own decoded text; every other value, including 0
                // and negatives, falls to the default decoding.
                switch (intValue) {
                    case 1:
                        return ArrayOps3.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffff9bbc),
                                (short) (RandomSource2.initAndGetInt() ^ 0xffff85a6));
                    case 2: {
                        int seed = SeedSourceFive.getSeedValue();
                        // (~a & b) | (~b & a) is a ^ b, so key is the seed XOR 0x25e6.
                        short key = (short) (~9702 & seed | ~seed & 0x25e6);
                        String str = "";
                        int[] iArr = new int[str.length()];
                        CharReader charReader = new CharReader(str);
                        int i2 = 0;
                        // Decode the obfuscated string
                        while (charReader.hasNext()) {
                            int codePoint = charReader.nextChar();
                            CharCodec forCode = CharCodec.forCode(codePoint);
                            // (key & i2) + (key | i2) equals key + i2, so each code point is
                            // lowered by key plus its index.
                            iArr[i2] = forCode.mapChar(forCode.encodedLength(codePoint) - ((key & i2) + (key | i2)));
                            // The same identity with 1 increases i2 by one.
                            i2 = (i2 & 1) + (i2 | 1);
                        }
                        return new String(iArr, 0, i2);
                    }
                    default: {
                        short key = (short) (SeedState.getSeed() ^ 0x6e08);
                        int seed = SeedState.getSeed();
                        // (a | b) & (~a | ~b) is a ^ b, so step is the seed XOR 0x167.
                        short step = (short) ((seed | 0x167) & (~seed | ~359));
                        String str2 = "";
                        int[] iArr3 = new int[str2.length()];
                        CharReader charReader = new CharReader(str2);
                        int i3 = 0;
                        // Decode the obfuscated string
                        while (charReader.hasNext()) {
                            int codePoint = charReader.nextChar();
                            CharCodec forCode = CharCodec.forCode(codePoint);
                            int value = forCode.encodedLength(codePoint);
                            int offset = i3 * step;
                            // ~key & offset | ~offset & key is key ^ offset, which is added to the
                            // code point.
                            iArr3[i3] = forCode.mapChar((~key & offset | ~offset & key) + value);
                            i3++;
                        }
                        return new String(iArr3, 0, i3);
                    }
                }
            }
            case 4:
                // Hands the bitmap to ViewUtils.encodeBitmap with the JPEG format and 10, and
                // returns the String it produces.
                return ViewUtils.encodeBitmap(Bitmap.CompressFormat.JPEG, 10, (Bitmap) objArr[0]);
            case 5: {
                // Returns the part after the separator, if any follows it
                String str = (String) objArr[0];
                int indexOf = str.indexOf(ArrayIterable.decryptString("", (short) (RandomSource.nextInt() ^ 0xfffff8d3),
                        (short) (RandomSource.nextInt() ^ 0xfffff072)));
                if (indexOf != -1) {
                    // (x & 1) + (x | 1) equals x + 1, so start is one character past where the
                    // separator begins; a separator found at index 4 of a 5-character string gives
                    // start 5, which fails the check below, so the whole string comes back.
                    int start = (indexOf & 1) + (indexOf | 1);
                    if (start < str.length()) {
                        return str.substring(start);
                    }
                }
                // With no separator, or nothing after it, the input is returned unchanged.
                return str;
            }
            case 6: {
                String str3 = (String) objArr[0];
                String str4 = (String) objArr[1];
                boolean same = true;
                // Two nulls count as the same; exactly one null counts as different.
                if (str3 != null || str4 != null) {
                    if (str3 != null && str4 == null || str3 == null && str4 != null) {
                        same = false;
                    } else if (!str3.equals(str4)) {
                        // Strings that differ in full are still the same when the parts left after
                        // stripPrefix match.
                        if (!stripPrefix(str3).equals(stripPrefix(str4))) {
                            same = false;
                        } else {
                            int seed = RandomSource.nextInt();
                            String marker = StringDecoderA.decode("", (short) (~-22613 & seed | ~seed & ~0x5854));
                            // Even with matching stripped parts, two names that both contain the
                            // decoded marker are treated as different.
                            if (str3.contains(marker) && str4.contains(marker)) {
                                same = false;
                            }
                        }
                    }
                }
                return Boolean.valueOf(same);
            }
            case 7: {
                String str5 = (String) objArr[0];
                String stripPrefix = stripPrefix(str5);
                int seed = ConstantProvider485.getConstant();
                int seed2 = ConstantProvider485.getConstant();
                // The full name, not the stripped one, decides whether the lookup goes to system
                // resources or to the app's own.
                boolean startsWith = str5.startsWith(SemaphoreCancelHandler.decodeString("",
                        (short) ((seed | 0x556) & (~seed | ~1366)), (short) (~17281 & seed2 | ~seed2 & 0x4381)));
                int seed3 = ConstantProvider485.getConstant();
                String type = ParameterCountComparator.unscramble("", (short) ((seed3 | 0x6de6) & (~seed3 | ~28134)));
                int identifier;
                if (startsWith) {
                    Resources system = Resources.getSystem();
                    int seed4 = RandomSource.nextInt();
                    short key = (short) ((seed4 | 0xffffef8e) & (~seed4 | ~-4210));
                    String str6 = "";
                    int[] iArr = new int[str6.length()];
                    CharReader charReader = new CharReader(str6);
                    int i2 = 0;
                    // Decode the obfuscated string
                    while (charReader.hasNext()) {
                        int codePoint = charReader.nextChar();
                        CharCodec forCode = CharCodec.forCode(codePoint);
                        iArr[i2] = forCode.mapChar((key ^ i2) + forCode.encodedLength(codePoint));
                        i2++;
                    }
                    // Resources.getIdentifier returns 0 when nothing matches; both paths turn that
                    // into -1.
                    identifier = system.getIdentifier(stripPrefix, type, new String(iArr, 0, i2));
                    if (identifier == 0) {
                        identifier = -1;
                    }
                } else {
                    // App lookups use the cached Resources from getResources2 and the package name
                    // of PendoCore's app context.
                    identifier = getResources2().getIdentifier(stripPrefix, type, PendoCore.getAppContext().getPackageName());
                    if (identifier == 0) {
                        identifier = -1;
                    }
                }
                return Integer.valueOf(identifier);
            }
            case 8: {
                // Double-checked locking: the unlocked read of the volatile field serves every
                // call after the first fill, and the re-read inside the lock stops a thread that
                // waited from replacing a value another thread already stored.
                Resources resources = cachedResources;
                if (resources != null) {
                    return resources;
                }
                synchronized (lock) {
                    resources = cachedResources;
                    if (resources == null) {
                        resources = PendoCore.getAppContext().getResources();
                        cachedResources = resources;
                    }
                }
                return resources;
            }
            default:
                return null;
        }
    }
}
