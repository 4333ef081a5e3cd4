/*
 * Saves and loads a public/private key pair together with a timestamp, held in two stores: a
 * properties file in the app's no-backup directory (or its files directory when that is unusable)
 * and a set of SharedPreferences strings keyed through zzak.zzh. Every method except rethrow
 * forwards a fixed op code to one of two dispatchers, which pick a switch case from the op code
 * modulo a divisor computed at run time. The static dispatcher holds the single-step cases:
 * reading or writing the file or preferences, rebuilding a KeyPair from Base64 text, deleting
 * files and choosing directories and file names. The instance dispatcher chains them into lookup,
 * create-if-absent and copy-between-stores flows. Property and preference names are rebuilt on
 * each call by per-character loops, and checked failures surface as zzp or are rethrown unchanged
 * through rethrow.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

/**
 * Both dispatchers choose their case only from the op code and arguments, so the instance cases
 * use the instance only to call the other instance wrappers.
 */
public final class zzn {
    /**
     * Forwards the preferences and name under a fixed op code; the cast needs the selected case to
     * yield a zzo or null, and a null means no complete pair was found.
     */
    public static zzo zzd(SharedPreferences preferences, String name) {
        return (zzo) invokeDispatch2(337794, preferences, name);
    }

    /**
     * Passes the properties file under a fixed op code and casts the result, so the selected case
     * must return a zzo or null.
     */
    public static zzo zzd(File file) {
        return (zzo) invokeDispatch2(135121, file);
    }

    /**
     * Passes the context, name and keys with a fixed op code and discards the result; used after a
     * fresh pair is made or after keys are found only in preferences.
     */
    public static void zzd(Context context, String name, zzo keys) {
        invokeDispatch2(377536, context, name, keys);
    }

    /**
     * Hands a possibly null pending error and an open input stream to the dispatcher so the stream
     * is closed without losing that error.
     */
    public static void zzd(Throwable error, FileInputStream stream) {
        invokeDispatch2(154993, error, stream);
    }

    /**
     * Does for output streams what the input-stream overload does, so the write path can close its
     * stream the same way.
     */
    public static void zzd(Throwable error, FileOutputStream stream) {
        invokeDispatch2(373564, error, stream);
    }

    /**
     * Unboxes the dispatcher result as a Long, so a case returning null for this op code would
     * throw NullPointerException here instead of giving 0.
     */
    public static long zze(SharedPreferences preferences, String name) {
        return (Long) invokeDispatch2(254345, preferences, name);
    }

    /**
     * Instance counterpart taking context, name and keys; it is called right after keys were
     * written to or read from the file, so both stores end up holding the same pair.
     */
    private final void zze(Context context, String name, zzo keys) {
        invokeDispatch3(313956, context, name, keys);
    }

    /**
     * Takes the two Base64 strings read from a store and returns the rebuilt KeyPair; bad
     * encodings or key specs come back as zzp through the dispatcher.
     */
    public static KeyPair zzg(String encodedPublic, String encodedPrivate) {
        return (KeyPair) invokeDispatch2(39751, encodedPublic, encodedPrivate);
    }

    /**
     * Forwards the context and name with a fixed op code and ignores the result, so any failure
     * shows only as a thrown exception.
     */
    public static void zzg(Context context, String name) {
        invokeDispatch2(178842, context, name);
    }

    /**
     * Returns the zzo the selected instance case finds for the name, or null; used as the first
     * lookup when deciding whether to make new keys.
     */
    private final zzo zzh(Context context, String name) {
        return (zzo) invokeDispatch3(254349, context, name);
    }

    /**
     * Instance lookup whose result decides, in the sync flow, whether the preferences fallback
     * runs; null means that store had nothing for the name.
     */
    private final zzo zzi(Context context, String name) {
        return (zzo) invokeDispatch3(389466, context, name);
    }

    /**
     * Passes only a context, so the selected case can act on the whole key directory instead of
     * one named file.
     */
    public static void zzi(Context context) {
        invokeDispatch2(385493, context);
    }

    /**
     * Returns the base directory for key files; the per-name file overload builds its File inside
     * whatever this returns.
     */
    public static File zzj(Context context) {
        return (File) invokeDispatch2(274222, context);
    }

    /**
     * Returns the File that holds the properties for one name; the file may not exist yet, and
     * callers check exists or create it themselves.
     */
    public static File zzj(Context context, String name) {
        return (File) invokeDispatch2(31809, context, name);
    }

    /**
     * Each case reads its inputs from args by position and casts them, so callers must pass the
     * exact types in order or a ClassCastException is thrown. Cases that produce nothing leave
     * result null, and an op code that lands on no case returns null. Every Throwable, checked
     * ones included, leaves through rethrow unchanged, so callers see the original exception type
     * though none is declared.
     */
    public static Object invokeDispatch2(int op, Object... args) {
        try {
            Object result = null;
            // The modulus maps each caller's code to its case.
            switch (op % (0x3a11b7a ^ SeedState.initAndGetInt())) {
                case 4:
                    {
                        // Reads the pair for a name from preferences: two Base64 strings and a
                        // timestamp, each under a key combined with the name by zzak.zzh.
                        SharedPreferences preferences = (SharedPreferences) args[0];
                        String name = (String) args[1];
                        int seed = StateTableRandom.initAndGetInt();
                        // The expression equals seed XOR 0x40a2, since it keeps the bits set in
                        // exactly one of the two; for example a seed of 0x0001 gives 0x40a3.
                        short mask = (short) (~16546 & seed | ~seed & 0x40a2);
                        short step = (short) (StateTableRandom.initAndGetInt() ^ 0x860);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        // Each code point is turned into a value by its CharCodec, has a position
                        // key subtracted and is turned back; the key is the table entry XOR
                        // (offset + mask), because (a & b) + (a | b) equals a + b, so offset 3
                        // with mask 5 gives 1 + 7 = 8.
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            short[] keyTable = CollectionOps.table;
                            // Taking index modulo the table length cycles through the shared
                            // table, so names longer than the table reuse its entries from the
                            // start.
                            short tableKey = keyTable[index % keyTable.length];
                            int offset = index * step;
                            chars[index] = charClass.fromValue(value - (tableKey ^ (offset & mask) + (offset | mask)));
                            index++;
                        }
                        // The rebuilt name is passed with the caller's name to zzak.zzh, and the
                        // key that returns is what the write case for preferences uses too, so
                        // both sides must build it identically.
                        String publicKeyName = zzak.zzh(name, new String(chars, 0, index));
                        result = null;
                        String publicKey = preferences.getString(publicKeyName, null);
                        int seed2 = ConstantSource.initAndGetInt();
                        String privateKey = preferences.getString(zzak.zzh(name,
                                ParameterCountComparator.decodeString("", (short) (~-12651 & seed2 | ~seed2 & ~0x316a))), null);
                        // A pair is returned only when both halves are present; if either string
                        // is missing the result stays null and the timestamp is not read.
                        if (publicKey != null && privateKey != null) {
                            KeyPair pair = zzg(publicKey, privateKey);
                            // The timestamp comes from the separate preferences read, which yields
                            // 0 for a missing or malformed value, so a pair can load with
                            // timestamp 0.
                            long timestamp = zze(preferences, name);
                            result = new zzo(pair, timestamp);
                        }
                        break;
                    }
                case 5:
                    {
                        // Reads the pair from a properties file: public key, private key and
                        // timestamp, each under its own rebuilt property name.
                        File file = (File) args[0];
                        // The stream is opened before the try, so a missing file throws
                        // FileNotFoundException here and nothing needs closing.
                        FileInputStream stream = new FileInputStream(file);
                        zzo keys;
                        try {
                            Properties properties = new Properties();
                            properties.load(stream);
                            int seed = StateTableRandom.initAndGetInt();
                            // The second argument is the seed XOR 0x6b7b, the same bit identity
                            // used above with both constants spelled out.
                            String publicKeyName = TokenEnumerator.decodeString("", (short) ((seed | 0x6b7b) & (~seed | ~27515)));
                            String publicKey = properties.getProperty(publicKeyName);
                            int seed2 = SeedSourceFive.initAndGetInt();
                            short start = (short) ((seed2 | 0x6595) & (~seed2 | ~26005));
                            int seed3 = SeedSourceFive.initAndGetInt();
                            short shift = (short) ((seed3 | 0x28a9) & (~seed3 | ~10409));
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            // Each value is raised by (start + index) and then by shift, since (a
                            // & b) + (a | b) is a + b; with offset 4 and value 9 that is 0 + 13 =
                            // 13 before shift is added.
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.toValue(codePoint);
                                int offset = start + index;
                                int sum = (offset & value) + (offset | value);
                                chars[index] = charClass.fromValue((sum & shift) + (sum | shift));
                                index++;
                            }
                            String privateKeyName = new String(chars, 0, index);
                            String privateKey = properties.getProperty(privateKeyName);
                            // If either key string is absent the result is null rather than an
                            // error, and the stream is still closed on the normal path below.
                            if (publicKey == null || privateKey == null) {
                                keys = null;
                            } else {
                                KeyPair pair = zzg(publicKey, privateKey);
                                int seed4 = ConstantSource.initAndGetInt();
                                short base = (short) (~-22340 & seed4 | ~seed4 & ~0x5743);
                                int seed5 = ConstantSource.initAndGetInt();
                                short factor = (short) (~-9940 & seed5 | ~seed5 & ~0x26d3);
                                int[] chars2 = new int["".length()];
                                CharReader reader2 = new CharReader("");
                                int index2 = 0;
                                while (reader2.hasNext()) {
                                    int codePoint = reader2.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    // Here the key is (index2 * factor) XOR base, as
                                    // multiplication binds tighter than XOR, and it is subtracted
                                    // from the character value.
                                    chars2[index2] = charClass.fromValue(charClass.toValue(codePoint) - (index2 * factor ^ base));
                                    // The carry loop adds one to index2: from 2, the first pass
                                    // gives sum 3 and carry 0, so index2 becomes 3.
                                    int carry = 1;
                                    while (carry != 0) {
                                        int sum = index2 ^ carry;
                                        carry = (index2 & carry) << 1;
                                        index2 = sum;
                                    }
                                }
                                String timestampName = new String(chars2, 0, index2);
                                long timestamp;
                                try {
                                    // A missing property makes getProperty return null, and
                                    // Long.parseLong(null) throws NumberFormatException, so an
                                    // absent timestamp is reported as zzp just like a malformed
                                    // one.
                                    timestamp = Long.parseLong(properties.getProperty(timestampName));
                                } catch (NumberFormatException e) {
                                    throw new zzp(e);
                                }
                                keys = new zzo(pair, timestamp);
                            }
                        } catch (Throwable error) {
                            zzd(error, stream);
                            throw error;
                        }
                        // On success the stream is closed with no pending error, so a failure to
                        // close propagates to the caller.
                        zzd(null, stream);
                        result = keys;
                        break;
                    }
                case 6:
                    {
                        // Writes the keys to the name's properties file, replacing its contents;
                        // I/O failures are caught at the end and do not reach the caller.
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        zzo keys = (zzo) args[2];
                        int seed = ConstantProvider485.initAndGetInt();
                        // shift is the seed XOR 0x3b6d, and each character below is raised by
                        // shift + index before rebuilding the log tag.
                        short shift = (short) ((seed | 0x3b6d) & (~seed | ~15213));
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            chars[index] = charClass.fromValue((shift & index) + (shift | index) + charClass.toValue(codePoint));
                            index++;
                        }
                        String tag = new String(chars, 0, index);
                        try {
                            // The block runs only when the tag is loggable at DEBUG; it changes no
                            // state.
                            if (Log.isLoggable(tag, Log.DEBUG)) {
                                // The debug message is built but not logged.
                                short key = (short) (StateTableRandom.initAndGetInt() ^ 0x11ad);
                                int[] chars2 = new int["".length()];
                                CharReader reader2 = new CharReader("");
                                int index2 = 0;
                                while (reader2.hasNext()) {
                                    int codePoint = reader2.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    int value = charClass.toValue(codePoint);
                                    short[] keyTable = CollectionOps.table;
                                    short tableKey = keyTable[index2 % keyTable.length];
                                    // Adding key to itself through the (a & b) + (a | b) identity
                                    // doubles it, so a key of 7 gives 14.
                                    int doubled = (key & key) + (key | key);
                                    int sum = tableKey ^ (doubled & index2) + (doubled | index2);
                                    // This loop adds value into sum bit by bit: XOR gives the sum
                                    // without carries, AND shifted left gives the carries,
                                    // repeating until none remain.
                                    while (value != 0) {
                                        int partial = sum ^ value;
                                        value = (sum & value) << 1;
                                        sum = partial;
                                    }
                                    chars2[index2] = charClass.fromValue(sum);
                                    index2++;
                                }
                                new String(chars2, 0, index2);
                            }
                            File file = zzj(context, name);
                            // createNewFile returns false when the file already exists, which is
                            // ignored; the output stream below rewrites the file either way.
                            file.createNewFile();
                            Properties properties = new Properties();
                            short base = (short) (SeedState.initAndGetInt() ^ 0x3bed);
                            int seed2 = SeedState.initAndGetInt();
                            short step = (short) (~4859 & seed2 | ~seed2 & 0x12fb);
                            int[] chars3 = new int["".length()];
                            CharReader reader3 = new CharReader("");
                            int index3 = 0;
                            while (reader3.hasNext()) {
                                int codePoint = reader3.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.toValue(codePoint);
                                short[] keyTable = CollectionOps.table;
                                short tableKey = keyTable[index3 % keyTable.length];
                                // offset is 2 * base plus index3 * step, base being doubled by the
                                // same identity as elsewhere.
                                int offset = (base & base) + (base | base) + index3 * step;
                                // This form computes offset XOR tableKey: each side keeps the bits
                                // the other lacks.
                                int mixed = ~offset & tableKey | ~tableKey & offset;
                                chars3[index3] = charClass.fromValue((mixed & value) + (mixed | value));
                                // (i & 1) + (i | 1) is i + 1; for 2 that is 0 + 3 = 3.
                                index3 = (index3 & 1) + (index3 | 1);
                            }
                            String publicKeyName = new String(chars3, 0, index3);
                            // The two key strings come from zzo.zzd and zzo.zze, the same
                            // accessors the preferences write uses, so both stores hold identical
                            // text.
                            properties.setProperty(publicKeyName, zzo.zzd(keys));
                            int seed3 = SeedSourceFive.initAndGetInt();
                            String privateKeyName = UByteArrayIterator.decodeString("", (short) (~15109 & seed3 | ~seed3 & 0x3b05));
                            properties.setProperty(privateKeyName, zzo.zze(keys));
                            int seed4 = SeedSourceFive.initAndGetInt();
                            short shift2 = (short) (~26422 & seed4 | ~seed4 & 0x6736);
                            int[] chars4 = new int["".length()];
                            CharReader reader4 = new CharReader("");
                            int index4 = 0;
                            while (reader4.hasNext()) {
                                int codePoint = reader4.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.toValue(codePoint);
                                // The starting sum is 2 * shift2 + index4, and the loop below adds
                                // the character value to it.
                                int sum = shift2 + shift2 + index4;
                                while (value != 0) {
                                    int partial = sum ^ value;
                                    value = (sum & value) << 1;
                                    sum = partial;
                                }
                                chars4[index4] = charClass.fromValue(sum);
                                index4++;
                            }
                            String timestampName = new String(chars4, 0, index4);
                            // The timestamp is stored as decimal text, the form the file-reading
                            // case parses back with Long.parseLong.
                            properties.setProperty(timestampName, String.valueOf(zzo.zzf(keys)));
                            // FileOutputStream truncates the existing file, so the properties
                            // written next replace all earlier contents.
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                properties.store(stream, null);
                            } catch (Throwable error) {
                                zzd(error, stream);
                                throw error;
                            }
                            zzd(null, stream);
                            break;
                        } catch (IOException e) {
                            String error = String.valueOf(e);
                            // The builder capacity is the message length plus 21, so a
                            // 30-character message reserves 51.
                            int length = error.length() + 21;
                            new StringBuilder(length)
                                    .append(TransformingCollector5.decodeString("",
                                    (short) (MersenneTwister.initAndGetInt() ^ 0x4d0d))).append(error).toString();
                        }
                        break;
                    }
                case 7:
                    {
                        // Closes an input stream while keeping a pending error intact.
                        Throwable error = (Throwable) args[0];
                        FileInputStream stream = (FileInputStream) args[1];
                        // With a pending error, a failure from close is passed with that error to
                        // zzq.zzd instead of being thrown, so the caller can still rethrow the
                        // first error.
                        if (error != null) {
                            try {
                                stream.close();
                                break;
                            } catch (Throwable closeError) {
                                com.google.android.gms.internal.gcm.zzq.zzd(error, closeError);
                                break;
                            }
                        }
                        // With no pending error, any exception from close propagates as the result
                        // of this call.
                        stream.close();
                        break;
                    }
                case 8:
                    {
                        // Same close handling as the input-stream case, for the output stream used
                        // when writing the properties file.
                        Throwable error = (Throwable) args[0];
                        FileOutputStream stream = (FileOutputStream) args[1];
                        if (error != null) {
                            try {
                                stream.close();
                                break;
                            } catch (Throwable closeError) {
                                com.google.android.gms.internal.gcm.zzq.zzd(error, closeError);
                                break;
                            }
                        }
                        stream.close();
                        break;
                    }
                case 9:
                    {
                        // Reads the stored timestamp for a name from preferences and returns it
                        // boxed.
                        SharedPreferences preferences = (SharedPreferences) args[0];
                        String name = (String) args[1];
                        // Inside the loop sum becomes start + index through the carry loop, then
                        // that and shift are subtracted from the value; with start 10 and index 3
                        // the first amount is 13.
                        short start = (short) (SeedSourceFive.initAndGetInt() ^ 0x2499);
                        int seed = SeedSourceFive.initAndGetInt();
                        short shift = (short) (~20605 & seed | ~seed & 0x507d);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            int sum = start;
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            chars[index] = charClass.fromValue(value - sum - shift);
                            // Advances index by one through (i & 1) + (i | 1).
                            index = (index & 1) + (index | 1);
                        }
                        String stored = preferences.getString(zzak.zzh(name, new String(chars, 0, index)), null);
                        long timestamp;
                        // Both a missing entry and text that is not a number give 0; for example a
                        // stored "abc" fails parseLong and yields 0 instead of an error.
                        if (stored != null) {
                            try {
                                timestamp = Long.parseLong(stored);
                            } catch (NumberFormatException e) {
                                timestamp = 0L;
                            }
                        } else {
                            timestamp = 0L;
                        }
                        // The long is boxed into a Long; the static zze wrapper unboxes it again.
                        result = timestamp;
                        break;
                    }
                case 11:
                    {
                        // Rebuilds a KeyPair from two Base64 strings: the public key in X.509 form
                        // and the private key in PKCS#8 form.
                        String encodedPublic = (String) args[0];
                        String encodedPrivate = (String) args[1];
                        byte[] publicBytes;
                        byte[] privateBytes;
                        try {
                            // Flag 8 is Base64.URL_SAFE, matching the flags used when names are
                            // encoded; input that is not valid Base64 throws
                            // IllegalArgumentException, wrapped in zzp.
                            publicBytes = Base64.decode(encodedPublic, 8);
                            privateBytes = Base64.decode(encodedPrivate, 8);
                        } catch (IllegalArgumentException e) {
                            throw new zzp(e);
                        }
                        int seed = ConstantSource.initAndGetInt();
                        int seed2 = ConstantSource.initAndGetInt();
                        // The algorithm name passed to KeyFactory is rebuilt from two seed-derived
                        // shorts on every call.
                        String algorithm = SemaphoreCancelHandler.decodeString("", (short) (~-28270 & seed | ~seed & ~0x6e6d),
                                (short) (~-6976 & seed2 | ~seed2 & ~0x1b3f));
                        try {
                            // One KeyFactory parses both halves, so the two strings must hold keys
                            // of the same algorithm.
                            KeyFactory factory = KeyFactory.getInstance(algorithm);
                            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(publicBytes));
                            PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(privateBytes));
                            result = new KeyPair(publicKey, privateKey);
                            break;
                        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
                            GeneralSecurityException error = e;
                            String message = String.valueOf(error);
                            int length = message.length();
                            // Capacity is the message length plus 0x13, since (a & b) + (a | b) is
                            // a + b; a 40-character message reserves 59.
                            StringBuilder builder = new StringBuilder((length & 0x13) + (length | 0x13));
                            int seed3 = RandomSource2.initAndGetInt();
                            builder.append(ParameterCountComparator.decodeString("",
                                    (short) (~-6359 & seed3 | ~seed3 & ~0x18d6))).append(message).toString();
                            int seed4 = ConstantSource.initAndGetInt();
                            TokenEnumerator.decodeString("", (short) ((seed4 | 0xffffe9d6) & (~seed4 | ~-5674)));
                            throw new zzp(error);
                        }
                    }
                case 12:
                    {
                        // Deletes the properties file for one name if it is there; the result of
                        // delete is ignored, so a failed delete goes unreported.
                        File file = zzj((Context) args[0], (String) args[1]);
                        if (file.exists()) {
                            file.delete();
                        }
                        break;
                    }
                case 15:
                    {
                        // Goes through the key directory and deletes each file whose name starts
                        // with the rebuilt prefix, leaving other files alone.
                        File[] files = zzj((Context) args[0]).listFiles();
                        int count = files.length;
                        int index = 0;
                        while (index < count) {
                            File file = files[index];
                            if (file.getName()
                                    .startsWith(ArgChecker.decodeString("",
                                    (short) (RandomSource2.initAndGetInt() ^ 0xffffc30a), (short) (RandomSource2.initAndGetInt() ^ 0xffff905b)))) {
                                file.delete();
                            }
                            // The carry loop adds one to index, moving to the next entry.
                            int carry = 1;
                            while (carry != 0) {
                                int sum = index ^ carry;
                                carry = (index & carry) << 1;
                                index = sum;
                            }
                        }
                        break;
                    }
                case 16:
                    {
                        // Chooses the directory for key files: the no-backup directory when
                        // usable, else the regular files directory.
                        Context context = (Context) args[0];
                        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
                        result = noBackupFilesDir;
                        // The no-backup directory is kept only when it is non-null and a
                        // directory; otherwise the warning text is built and the code falls back.
                        if (noBackupFilesDir != null && noBackupFilesDir.isDirectory()) {
                            break;
                        }
                        // Warning text is built but not logged before falling back to the files dir.
                        int seed = MersenneTwister.initAndGetInt();
                        short shift = (short) ((seed | 0x7fb0) & (~seed | ~32688));
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            // sum starts at 3 * shift: doubled + shift through the identity, so
                            // shift 5 gives 15, then the two loops add index and the character
                            // value.
                            int doubled = shift + shift;
                            int sum = (doubled & shift) + (doubled | shift);
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (sum & value) << 1;
                                sum = partial;
                            }
                            chars[index] = charClass.fromValue(sum);
                            int increment = 1;
                            while (increment != 0) {
                                int next = index ^ increment;
                                increment = (index & increment) << 1;
                                index = next;
                            }
                        }
                        new String(chars, 0, index);
                        int seed2 = ConstantProvider485.initAndGetInt();
                        short shift2 = (short) (~30128 & seed2 | ~seed2 & 0x75b0);
                        int[] chars2 = new int[""
                                .length()];
                        CharReader reader2 = new CharReader("");
                        int index2 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            // The first loop doubles shift2; index2 and the character value are
                            // then added to that sum.
                            int sum = shift2;
                            int carry = shift2;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            int total = (sum & index2) + (sum | index2);
                            while (value != 0) {
                                int partial = total ^ value;
                                value = (total & value) << 1;
                                total = partial;
                            }
                            chars2[index2] = charClass.fromValue(total);
                            int increment = 1;
                            while (increment != 0) {
                                int next = index2 ^ increment;
                                increment = (index2 & increment) << 1;
                                index2 = next;
                            }
                        }
                        new String(chars2, 0, index2);
                        // The result set from the no-backup directory is overwritten here, so the
                        // fallback is what the caller receives.
                        result = context.getFilesDir();
                        break;
                    }
                case 17:
                    {
                        // Builds the properties File for a name inside the directory from
                        // zzj(context).
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        String fileName;
                        // TextUtils.isEmpty is true for both null and "", so either gives the
                        // fixed default file name from the else branch.
                        if (!TextUtils.isEmpty(name)) {
                            int seed = SeedState.initAndGetInt();
                            // start and shift are each the seed XOR a constant; every character
                            // below is lowered by start + index and then by shift to form the
                            // charset name.
                            short start = (short) ((seed | 0x443a) & (~seed | ~17466));
                            int seed2 = SeedState.initAndGetInt();
                            short shift = (short) ((seed2 | 0x409e) & (~seed2 | ~16542));
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                chars[index] = charClass.fromValue(charClass.toValue(codePoint) - (start + index) - shift);
                                index = (index & 1) + (index | 1);
                            }
                            String charsetName = new String(chars, 0, index);
                            try {
                                // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING, so the encoded
                                // name has no '+', '/', '=' or line breaks and fits in a file
                                // name.
                                String encodedName = Base64.encodeToString(name.getBytes(charsetName), 11);
                                int length = String.valueOf(encodedName).length();
                                // This adds 33 to the encoded length for the builder capacity; a
                                // 12-character encoding reserves 45.
                                int carry = 33;
                                while (carry != 0) {
                                    int sum = length ^ carry;
                                    carry = (length & carry) << 1;
                                    length = sum;
                                }
                                StringBuilder builder = new StringBuilder(length);
                                String prefix = NameDecoder.decodeString("", (short) (StateTableRandom.initAndGetInt() ^ 0x18ce));
                                StringBuilder withName = builder.append(prefix).append(encodedName);
                                short base = (short) (SeedState.initAndGetInt() ^ 0x4d57);
                                int seed3 = SeedState.initAndGetInt();
                                short step = (short) ((seed3 | 0x6508) & (~seed3 | ~25864));
                                int[] chars2 = new int["".length()];
                                CharReader reader2 = new CharReader("");
                                int index2 = 0;
                                while (reader2.hasNext()) {
                                    int codePoint = reader2.next();
                                    CharCodec charClass = CharCodec.of(codePoint);
                                    int value = charClass.toValue(codePoint);
                                    int offset = index2 * step;
                                    // (a | b) & (~a | ~b) equals a XOR b, so the key is offset XOR
                                    // base before the character value is added.
                                    int sum = (offset | base) & (~offset | ~base);
                                    while (value != 0) {
                                        int partial = sum ^ value;
                                        value = (sum & value) << 1;
                                        sum = partial;
                                    }
                                    chars2[index2] = charClass.fromValue(sum);
                                    index2++;
                                }
                                String suffix = new String(chars2, 0, index2);
                                fileName = withName.append(suffix).toString();
                            } catch (UnsupportedEncodingException e) {
                                // The charset comes from the decoding above and is expected to
                                // exist, so its absence is raised as AssertionError rather than a
                                // checked error.
                                throw new AssertionError(e);
                            }
                        } else {
                            int seed = ConstantSource.initAndGetInt();
                            short shift = (short) (~-21425 & seed | ~seed & ~0x53b0);
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                // The subtracted key is index XOR shift, written with the same
                                // keep-only-differing-bits pattern.
                                chars[index] = charClass.fromValue(charClass.toValue(codePoint) - (~index & shift | ~shift & index));
                                int carry = 1;
                                while (carry != 0) {
                                    int sum = index ^ carry;
                                    carry = (index & carry) << 1;
                                    index = sum;
                                }
                            }
                            fileName = new String(chars, 0, index);
                        }
                        // The returned File is not created here; callers check exists or call
                        // createNewFile.
                        result = new File(zzj(context), fileName);
                        break;
                    }
                default:
                    return null;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Unlike the static dispatcher, each case here returns a zzo or null through keys. Any
     * Throwable, zzp included, leaves unchanged through rethrow, and an op code with no matching
     * case returns null.
     */
    private Object invokeDispatch3(int op, Object... args) {
        try {
            zzo keys = null;
            // The modulus maps each caller's code to its case.
            switch (op % (0x3a11b7a ^ SeedState.initAndGetInt())) {
                case 1:
                    {
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        // The zzh lookup is tried first, and zzf is asked only when it finds
                        // nothing.
                        keys = zzh(context, name);
                        if (keys != null) {
                            break;
                        }
                        keys = zzf(context, name);
                        break;
                    }
                case 2:
                    {
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        // Returns stored keys when zzh finds them, else saves a new pair to both
                        // stores and returns it.
                        int seed = ConstantSource.initAndGetInt();
                        // Here too the result equals seed XOR the constant, used below to rebuild
                        // the log tag.
                        short shift = (short) ((seed | 0xffff94df) & (~seed | ~-27425));
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            int sum = shift;
                            int carry = index;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            chars[index] = charClass.fromValue(value - sum);
                            int increment = 1;
                            while (increment != 0) {
                                int next = index ^ increment;
                                increment = (index & increment) << 1;
                                index = next;
                            }
                        }
                        String tag = new String(chars, 0, index);
                        // The new zzo is built before checking for stored keys, with the current
                        // wall-clock time as its timestamp, and it is dropped if stored keys are
                        // found.
                        keys = new zzo(zzd.zzl(), System.currentTimeMillis());
                        try {
                            // Lets the catch below name the checked exception the call rethrows undeclared.
                            if (false) {
                                throw (zzp) null;
                            }
                            // A zzp from this lookup is caught below, so unreadable stored data
                            // leads to the write path instead of an error.
                            zzo stored = zzh(context, name);
                            if (stored != null) {
                                if (Log.isLoggable(tag, Log.DEBUG)) {
                                    // The debug message is built but not logged.
                                    short start = (short) (RandomSource2.initAndGetInt() ^ 0xffffd6a3);
                                    short offset = (short) (RandomSource2.initAndGetInt() ^ 0xffff85ee);
                                    int[] chars2 = new int[""
                                            .length()];
                                    CharReader reader2 = new CharReader("");
                                    int index2 = 0;
                                    while (reader2.hasNext()) {
                                        int codePoint = reader2.next();
                                        CharCodec charClass = CharCodec.of(codePoint);
                                        chars2[index2] = charClass.fromValue(charClass.toValue(codePoint) - ((start & index2) + (start | index2)) + offset);
                                        index2++;
                                    }
                                    new String(chars2, 0, index2);
                                }
                                keys = stored;
                                break;
                            }
                        } catch (zzp e) {
                            // Unreadable stored keys are replaced by the new ones below.
                        }
                        if (Log.isLoggable(tag, Log.DEBUG)) {
                            // The debug message is built but not logged.
                            short start = (short) (ConstantProvider485.initAndGetInt() ^ 0x7df0);
                            int seed2 = ConstantProvider485.initAndGetInt();
                            short offset = (short) ((seed2 | 0x47f2) & (~seed2 | ~18418));
                            int[] chars2 = new int["".length()];
                            CharReader reader2 = new CharReader("");
                            int index2 = 0;
                            while (reader2.hasNext()) {
                                int codePoint = reader2.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.toValue(codePoint);
                                int sum = start;
                                int carry = index2;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                chars2[index2] = charClass.fromValue((sum & value) + (sum | value) - offset);
                                int increment = 1;
                                while (increment != 0) {
                                    int next = index2 ^ increment;
                                    increment = (index2 & increment) << 1;
                                    index2 = next;
                                }
                            }
                            new String(chars2, 0, index2);
                        }
                        // The new pair goes to the file through the three-argument zzd first, then
                        // to preferences through zze.
                        zzd(context, name, keys);
                        zze(context, name, keys);
                        break;
                    }
                case 10:
                    {
                        // Writes the pair into preferences unless an equal pair is already stored
                        // for the name.
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        zzo newKeys = (zzo) args[2];
                        int seed = RandomSource.initAndGetInt();
                        // Mode 0 is Context.MODE_PRIVATE; the preferences file name is rebuilt
                        // from a seed on each call.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(NameDecoder.decodeString("",
                                (short) ((seed | 0xffffa797) & (~seed | ~-22633))), 0);
                        try {
                            // Lets the catch below name the checked exception the call rethrows undeclared.
                            if (false) {
                                throw (zzp) null;
                            }
                            // When the stored pair equals the new one nothing is written, which
                            // keeps repeated syncs from rewriting preferences.
                            if (newKeys.equals(zzd(sharedPreferences, name))) {
                                break;
                            }
                        } catch (zzp e) {
                            // Unreadable stored keys are overwritten below.
                        }
                        int seed2 = RandomSource2.initAndGetInt();
                        int seed3 = RandomSource2.initAndGetInt();
                        // The log check only leads to building a message that is not used; it has
                        // no effect on what is stored.
                        if (Log.isLoggable(ShortArraySequence.decodeString("",
                                (short) ((seed2 | 0xffffd03f) & (~seed2 | ~-12225)),
                                (short) (~-17725 & seed3 | ~seed3 & ~0x453c)), Log.DEBUG)) {
                            int seed4 = RandomSource2.initAndGetInt();
                            CombineFlow.decodeString("",
                                    (short) ((seed4 | 0xffffd72c) & (~seed4 | ~-10452)));
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        int seed5 = RandomSource2.initAndGetInt();
                        short start = (short) (~-19766 & seed5 | ~seed5 & ~0x4d35);
                        short shift = (short) (RandomSource2.initAndGetInt() ^ 0xffffd386);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            // The value is lowered by start + index and then raised by shift
                            // through the (a & b) + (a | b) identity.
                            int shifted = charClass.toValue(codePoint) - (start + index);
                            chars[index] = charClass.fromValue((shifted & shift) + (shifted | shift));
                            index++;
                        }
                        editor.putString(zzak.zzh(name, new String(chars, 0, index)), zzo.zzd(newKeys));
                        int seed6 = ConstantProvider485.initAndGetInt();
                        int seed7 = ConstantProvider485.initAndGetInt();
                        editor.putString(zzak.zzh(name,
                                ArrayIterable.decodeString("", (short) ((seed6 | 0x170b) & (~seed6 | ~5899)),
                                (short) (~17424 & seed7 | ~seed7 & 0x4410))), zzo.zze(newKeys));
                        int seed8 = RandomSource2.initAndGetInt();
                        short shift2 = (short) (~-25981 & seed8 | ~seed8 & ~0x657c);
                        int[] chars2 = new int["".length()];
                        CharReader reader2 = new CharReader("");
                        int index2 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.toValue(codePoint);
                            short[] keyTable = CollectionOps.table;
                            short tableKey = keyTable[index2 % keyTable.length];
                            int offset = shift2 + index2;
                            // The key is offset XOR the table entry, with offset equal to shift2 +
                            // index2.
                            chars2[index2] = charClass.fromValue(value - (~offset & tableKey | ~tableKey & offset));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = index2 ^ carry;
                                carry = (index2 & carry) << 1;
                                index2 = sum;
                            }
                        }
                        editor.putString(zzak.zzh(name, new String(chars2, 0, index2)), String.valueOf(zzo.zzf(newKeys)));
                        // commit writes synchronously and returns a success flag, which is
                        // ignored.
                        editor.commit();
                        break;
                    }
                case 13:
                    {
                        // Finds keys in one store and copies them to the other. The zzi lookup
                        // comes first and its result is passed to zze; if it finds nothing,
                        // preferences are read and any keys found are passed to the three-argument
                        // zzd.
                        Context context = (Context) args[0];
                        String name = (String) args[1];
                        zzp failure;
                        try {
                            // Lets the catch below name the checked exception the call rethrows undeclared.
                            if (false) {
                                throw (zzp) null;
                            }
                            keys = zzi(context, name);
                            if (keys != null) {
                                zze(context, name, keys);
                                break;
                            }
                            // No error from the first store is held when it simply had nothing.
                            failure = null;
                        } catch (zzp e) {
                            failure = e;
                        }
                        int seed = RandomSource2.initAndGetInt();
                        String preferencesName = StringDecoderC.decodeString("",
                                (short) ((seed | 0xffffc7f3) & (~seed | ~-14349)), (short) (RandomSource2.initAndGetInt() ^ 0xffffd90e));
                        try {
                            if (false) {
                                throw (zzp) null;
                            }
                            // The same preferences file name and private mode are used as in the
                            // write case, so this reads what that case stored.
                            keys = zzd(context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE), name);
                            if (keys != null) {
                                zzd(context, name, keys);
                                break;
                            }
                        } catch (zzp e) {
                            // A preferences failure replaces any failure kept from the first
                            // lookup, so only the later one is thrown.
                            failure = e;
                        }
                        // An error is thrown only when neither store yielded keys and at least one
                        // read failed; with no failures the result is null.
                        if (failure != null) {
                            throw failure;
                        }
                        keys = null;
                        break;
                    }
                case 14:
                    {
                        // Reads the pair from the name's properties file, treating a missing file
                        // as no keys.
                        File file = zzj((Context) args[0], (String) args[1]);
                        if (!file.exists()) {
                            keys = null;
                            break;
                        }
                        try {
                            // Lets the catch below name the checked exception the call rethrows undeclared.
                            if (false) {
                                throw (IOException) null;
                            }
                            keys = zzd(file);
                            break;
                        } catch (IOException e) {
                            // After a first IOException the key below is base XOR (index * step),
                            // used to rebuild the log tag before a retry.
                            short base = (short) (RandomSource2.initAndGetInt() ^ 0xffff8a09);
                            int seed = RandomSource2.initAndGetInt();
                            short step = (short) (~-24961 & seed | ~seed & ~0x6180);
                            int[] chars = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.toValue(codePoint);
                                int offset = index * step;
                                chars[index] = charClass.fromValue(value - (~base & offset | ~offset & base));
                                index = (index & 1) + (index | 1);
                            }
                            if (Log.isLoggable(new String(chars, 0, index), Log.DEBUG)) {
                                String message = String.valueOf(e);
                                int length = message.length();
                                // Capacity is the message length plus 0x28, that is 40 more
                                // characters.
                                StringBuilder builder = new StringBuilder((length & 0x28) + (length | 0x28));
                                int seed2 = MersenneTwister.initAndGetInt();
                                builder.append(ClassNameEnumerator.decodeString("",
                                        (short) (~7585 & seed2 | ~seed2 & 0x1da1))).append(message).toString();
                            }
                            // One retry before giving up.
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                keys = zzd(file);
                                break;
                            } catch (IOException retryError) {
                                String message = String.valueOf(retryError);
                                int length = message.length();
                                // The capacity here adds 0x2d, 45 characters, to the message
                                // length.
                                new StringBuilder((length & 0x2d) + (length | 0x2d))
                                        .append(StringDecoderF.decodeString("",
                                        (short) (ConstantProvider485.initAndGetInt() ^ 0x617c))).append(message).toString();
                                // A second IOException is wrapped in zzp, so callers of this read
                                // see zzp rather than an I/O error.
                                throw new zzp(retryError);
                            }
                        }
                    }
                default:
                    return null;
            }
            return keys;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Public entry into the instance dispatcher with the context and name; the cast needs the case
     * to yield a zzo or null.
     */
    public final zzo zze(Context context, String name) {
        return (zzo) invokeDispatch3(119221, context, name);
    }

    /**
     * Forwards context and name under its own op code; case 1 of this dispatcher calls it when zzh
     * finds nothing.
     */
    public final zzo zzf(Context context, String name) {
        return (zzo) invokeDispatch3(79482, context, name);
    }

    /**
     * Public pass-through that takes any op code, so outside callers reach the same cases as the
     * named wrappers.
     */
    public Object invokeDispatch(int op, Object... args) {
        return invokeDispatch3(op, args);
    }

    /**
     * The unchecked cast to T is erased at run time, so the Throwable is thrown as is, checked or
     * not, without a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
