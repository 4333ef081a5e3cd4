/*
 * Holds a File and a String name, with value equality, a matching hash and a text form; every
 * accessor and Object override routes through one dispatch method keyed by selector. The
 * two-argument constructor rejects a null file or name with NullPointerException. Equal pairs have
 * equal files and equal names, so the hash built from those two hashes matches.
 */
package com.google.android.play.core.splitcompat;

import java.io.File;

import app.flow.ArgChecker;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.IndexedMapIterator;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.UByteArrayIterator;

public final class q {
    /**
     * Left null by the no-argument constructor; equals and hashCode dereference this field and the
     * name, so both must be set before those are called.
     */
    public File a;
    public String b;

    public q() {
    }

    public q(File file, String str) {
        this();
        // The file is checked first, so when both arguments are null the exception thrown carries
        // the message built after this block.
        if (file != null) {
            this.a = file;
            if (str != null) {
                this.b = str;
                return;
            }
            short key = (short) (RandomSource2.initAndGetInt() ^ -9641);
            String message = IndexedMapIterator.decodeText("", key, (short) (RandomSource2.initAndGetInt() ^ 0xffff9147));
            throw new NullPointerException(message);
        }
        short key = (short) (MersenneTwister.nextInt() ^ 7099);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.nextIndex()) {
            int c = charReader.nextChar();
            CharCodec charClass = CharCodec.of(c);
            codePoints[count] = charClass.maximal(charClass.decode(c) + (key + count));
            count++;
        }
        String message = new String(codePoints, 0, count);
        throw new NullPointerException(message);
    }

    public File a() {
        return (File) _π_8(59611, new Object[0]);
    }

    public String b() {
        return (String) _π_8(35768, new Object[0]);
    }

    @Override
    public boolean equals(Object obj) {
        return ((Boolean) _π_8(346815, obj)).booleanValue();
    }

    @Override
    public int hashCode() {
        return ((Integer) _π_8(323781, new Object[0])).intValue();
    }

    @Override
    public String toString() {
        return (String) _π_8(99101, new Object[0]);
    }

    private Object _π_8(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
                return this.a;
            case 2:
                return this.b;
            case 1077:
                Object other = objArr[0];
                if (other == this) {
                    return true;
                }
                if (other instanceof q) {
                    q entry = (q) other;
                    // Compares through the other entry's accessors and the equals of File and
                    // String, so two distinct objects with an equal file and an equal name are
                    // equal.
                    if (!this.a.equals(entry.a()) || !this.b.equals(entry.b())) {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            case 1887:
                // Mixes the file hash and name hash with the constant 1000003 in int arithmetic
                // that wraps on overflow; if both hashes were 0, the result would be 1000003
                // squared, 1000006000009, which wraps to -721379959.
                return ((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode();
            case 3725:
                String fileText = String.valueOf(this.a);
                String str = this.b;
                // Capacity is the file text length plus 35 plus the name length, added by XOR and
                // carry: for length 10, 10 XOR 35 gives 41 with carry 4, then 45 with carry 0, and
                // a name of length 4 brings it to 49.
                int length = fileText.length();
                int nameLength = str.length();
                int extra = 35;
                while (extra != 0) {
                    int sum = length ^ extra;
                    extra = (length & extra) << 1;
                    length = sum;
                }
                while (nameLength != 0) {
                    int sum = length ^ nameLength;
                    nameLength = (length & nameLength) << 1;
                    length = sum;
                }
                StringBuilder sb = new StringBuilder(length);
                short key = (short) (RandomSource2.initAndGetInt() ^ 40813);
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                int count = 0;
                while (charReader.nextIndex()) {
                    int c = charReader.nextChar();
                    CharCodec charClass = CharCodec.of(c);
                    short[] table = CollectionOps.table;
                    codePoints[count] = charClass.maximal(charClass.decode(c) + (table[count % table.length] ^ (key + key + count)));
                    count++;
                }
                // The result alternates three decoded strings with the file text and the name:
                // decoded, file, decoded, name, decoded.
                StringBuilder withFile = sb.append(new String(codePoints, 0, count)).append(fileText);
                StringBuilder withName = withFile.append(ArgChecker.decodeText("",
                        (short) (RandomSource.nextInt() ^ 0xffffe75a),
                        (short) (RandomSource.nextInt() ^ 0xffffe92e))).append(str);
                return withName.append(UByteArrayIterator.decodeText("", (short) (StateTableRandom.nextInt() ^ 12817))).toString();
            // Any other selector gives null, and equals and hashCode then fail when they unbox it.
            default:
                return null;
        }
    }

    /**
     * Exposes the dispatch method so code holding a q can reach any case directly by selector.
     */
    public Object νǗ(int i, Object... objArr) {
        return _π_8(i, objArr);
    }
}
