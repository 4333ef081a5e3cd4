/*
 * Passes each string in the stored set, one at a time, to n on the object SplitCompat.d returns
 * for the held SplitCompat, once the dispatch method accepts the fixed selector. The set is read
 * through an unchecked cast to Set<String>, so an element that is not a String throws
 * ClassCastException, which the catch below absorbs.
 */
package com.google.android.play.core.splitcompat;

import java.util.Set;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.IndexedMapIterator;
import app.flow.RandomSource;
import app.flow.SeedState;

public final class o implements Runnable {
    public final SplitCompat b;
    public final Set a;

    public o(SplitCompat splitCompat, Set set) {
        this.b = splitCompat;
        this.a = set;
    }

    // Only a selector that reduces to 3272 does any work.
    private Object _π_6(int i, Object... objArr) {
        if (i % (0x3a11b7a ^ SeedState.getSeed()) != 3272) {
            return null;
        }
        try {
            // An Exception from any element stops the loop there; later elements are not passed on
            // and earlier calls are not undone.
            for (String split : (Set<String>) this.a) {
                SplitCompat.d(this.b).n(split);
            }
        } catch (Exception unused) {
            // The decoded messages are built but not used.
            IndexedMapIterator.decodeText("", (short) (RandomSource.nextInt() ^ -6450),
                    (short) (RandomSource.nextInt() ^ 0xffffbd3e));
            short key = (short) (ConstantProvider485.getValue() ^ 21807);
            int[] codePoints = new int["".length()];
            CharReader charReader = new CharReader("");
            int count = 0;
            while (charReader.nextIndex()) {
                int c = charReader.nextChar();
                CharCodec charClass = CharCodec.of(c);
                // Each decoded character is offset by key plus its index, so the shift grows by
                // one per position.
                codePoints[count] = charClass.maximal(charClass.decode(c) + (key + count));
                count++;
            }
            new String(codePoints, 0, count);
        }
        return null;
    }

    @Override
    public final void run() {
        _π_6(118518, new Object[0]);
    }

    public Object νǗ(int i, Object... objArr) {
        return _π_6(i, objArr);
    }
}
