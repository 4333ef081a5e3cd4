/*
 * Finds font files in the app's assets and turns a font name into a Typeface. loadAssetFonts lists
 * one asset folder, keeps files whose names end with one of three decoded suffixes, and appends
 * each as a prefixed asset path to the shared static availableFonts list. loadTypeface fills that
 * list on first use, then compares the last path segment of each entry with the requested name
 * plus each suffix and loads the first hit with Typeface.createFromAsset. Folder name, suffixes,
 * prefix and separator are all rebuilt at runtime from seed-derived keys rather than stored as
 * plain text.
 */
package sdk.pendo.io.guide;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.DoubleKeyDecoder;
import app.flow.DualKeyDecoder;
import app.flow.KeyTable;
import app.flow.OneKeyDecoder;
import app.flow.SaltSeed;
import app.flow.SeedSourceFive;
import app.flow.SeedStateSix;
import app.flow.SeedStateTen;
import app.flow.ShortKeyDecoder;
import app.flow.SingleKeyDecoder;
import app.flow.StartupSeed;
import app.flow.TwinKeyDecoder;

import sdk.pendo.io.PendoCore;

@SuppressFBWarnings("DMI_HARDCODED_ABSOLUTE_FILENAME")
public final class AssetFonts {
    /**
     * Built once at class load from decoded path strings; both Files are fixed for the life of the
     * process.
     */
    public static final File fontDirectory;
    public static final File fallbackFontDirectory;
    /**
     * These lists and the scan flag are static, so every caller in the process shares one cached
     * scan result.
     */
    public static ArrayList<String> fontFolders;
    public static ArrayList<String> fontNames;
    /**
     * Asset paths of font files found by loadAssetFonts; loadTypeface walks them in insertion
     * order and the first matching entry wins.
     */
    public static ArrayList<String> availableFonts;
    public static boolean assetsScanned;

    static {
        int seed = SeedSourceFive.getSeed();
        int seed1 = SeedSourceFive.getSeed();
        fontDirectory = new File(DualKeyDecoder.decode("",
                (short) (seed ^ 0x225e),
                (short) (seed1 ^ 0xb5d)));
        fallbackFontDirectory = new File(SingleKeyDecoder.decode("",
                (short) (ConstantProvider485.getSeed() ^ 0x1fe1)));
        fontFolders = new ArrayList<>();
        fontNames = new ArrayList<>();
        availableFonts = new ArrayList<>();
        assetsScanned = false;
    }

    /**
     * Lists the asset folder and records the asset path of every file with a matching suffix.
     * Returns false if the assets could not be read.
     */
    public static boolean loadAssetFonts(String name) {
        boolean loaded = false;
        try {
            AssetManager assets = PendoCore.getAppContext().getAssets();
            // the folder name is decoded at runtime
            short key = (short) ~(StartupSeed.getSeed() ^ 0x6d54);
            // Each code point is shifted by twice the key plus its position, so one character
            // decodes differently at each index; the array is sized by char count and the String
            // is cut to the code points actually written.
            int[] codes = new int["".length()];
            CharReader iterator = new CharReader("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
                index++;
            }
            String folder = new String(codes, 0, index);
            // If listing throws IOException, loaded stays false and availableFonts keeps whatever
            // it held before.
            String[] files = assets.list(folder);
            if (files.length > 0) {
                for (String file : files) {
                    // A file qualifies if its name ends with any of three decoded suffixes, which
                    // are recomputed for every file.
                    if (file.endsWith(ShortKeyDecoder.decode("", (short) ~(SeedStateTen.getSeed() ^ 0x2bb5)))
                            || file.endsWith(TwinKeyDecoder.decode("",
                                    (short) (SeedStateSix.getSeed() ^ 0x42e6),
                                    (short) (SeedStateSix.getSeed() ^ 0x3bb)))
                            || file.endsWith(OneKeyDecoder.decode("",
                                    (short) (ConstantProvider485.getSeed() ^ 0x21de)))) {
                        // The guard tests the name argument rather than the file name; while that
                        // name is absent, each qualifying file is appended.
                        if (!availableFonts.contains(name)) {
                            // This decoder XORs a position-scaled step with the key before adding
                            // it to each code point; the decoded prefix joined to the bare file
                            // name gives a path createFromAsset accepts.
                            short prefixKey = (short) (SaltSeed.getSeed() ^ 0x201b);
                            short step = (short) (SaltSeed.getSeed() ^ 0xdcb);
                            int[] prefixCodes = new int["".length()];
                            CharReader prefixIterator = new CharReader("");
                            int position = 0;
                            while (prefixIterator.hasNext()) {
                                int codePoint = prefixIterator.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                int mask = position * step ^ prefixKey;
                                prefixCodes[position] = codec.fromValue(mask + codec.toValue(codePoint));
                                position++;
                            }
                            availableFonts.add(new String(prefixCodes, 0, position) + file);
                        }
                    }
                }
            }
            // Set only once listing and filtering finish, so true means the folder was read even
            // if no file matched.
            loaded = true;
        } catch (IOException ignored) {
        }
        return loaded;
    }

    /**
     * Returns the typeface of the recorded asset font whose file name matches the given name,
     * or null if there is none. The assets are scanned on first use.
     */
    public static Typeface loadTypeface(String name) {
        // The scan runs at most once per process: the flag is set before the call, so a scan that
        // finds nothing or throws is not retried later.
        if (availableFonts.size() == 0 && !assetsScanned) {
            assetsScanned = true;
            loadAssetFonts("");
        }
        String path = "";
        for (int i = 0; i < availableFonts.size(); i++) {
            String font = availableFonts.get(i);
            short key = (short) (ConstantProvider485.getSeed() ^ 0x487d);
            int[] codes = new int["".length()];
            CharReader iterator = new CharReader("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromValue(codec.toValue(codePoint) - (key + index));
                index++;
            }
            // String.split takes a regular expression; the last piece is the bare file name, so an
            // entry with three separator-delimited parts has its third compared.
            String[] parts = font.split(new String(codes, 0, index));
            String fileName = parts[parts.length - 1];
            int seed = SeedStateSix.getSeed();
            // Three decoded suffixes are tried in turn with different key schemes; the later two
            // are built only when earlier comparisons fail.
            boolean matches = fileName.equals(name + DoubleKeyDecoder.decode("", (short) (seed ^ 0x6c11),
                    (short) (SeedStateSix.getSeed() ^ 0x61bf)));
            if (!matches) {
                short key1 = (short) (SeedStateTen.getSeed() ^ 0xffff89a7);
                short offset = (short) (SeedStateTen.getSeed() ^ 0xffffb8ac);
                int[] codes1 = new int["".length()];
                CharReader iterator1 = new CharReader("");
                int index1 = 0;
                while (iterator1.hasNext()) {
                    int codePoint = iterator1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = key1 + index1 + codec.toValue(codePoint);
                    codes1[index1] = codec.fromValue(value - offset);
                    index1++;
                }
                matches = fileName.equals(name + new String(codes1, 0, index1));
            }
            if (!matches) {
                short key2 = (short) (SeedSourceFive.getSeed() ^ 0x36b2);
                int[] codes2 = new int["".length()];
                CharReader iterator2 = new CharReader("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    short[] keys = KeyTable.keys;
                    short tableKey = keys[index2 % keys.length];
                    // Cycles through KeyTable.keys by position modulo its length and XORs the
                    // chosen entry with the key plus position.
                    codes2[index2] = codec.fromValue(codec.toValue(codePoint) - (tableKey ^ (key2 + index2)));
                    index2++;
                }
                matches = fileName.equals(name + new String(codes2, 0, index2));
            }
            if (matches) {
                path = availableFonts.get(i);
                break;
            }
        }
        // An empty path means no entry matched, giving null; otherwise the stored asset path is
        // loaded.
        return path.equals("") ? null : Typeface.createFromAsset(PendoCore.getAppContext().getAssets(), path);
    }
}
