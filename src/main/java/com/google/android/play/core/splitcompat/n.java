/*
 * Calls a on the object SplitCompat.d returns for the held SplitCompat, once the dispatch method
 * accepts the fixed selector run passes. An Exception from that call is caught and not rethrown,
 * so it never leaves run; the handler only builds two strings and discards them.
 */
package com.google.android.play.core.splitcompat;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

public final class n implements Runnable {
    public final SplitCompat a;

    public n(SplitCompat splitCompat) {
        this.a = splitCompat;
    }

    // Only a selector that reduces to 3272 does any work.
    private Object ςπ(int i, Object... objArr) {
        if (i % (0x3a11b7a ^ SeedState.getSeed()) != 3272) {
            return null;
        }
        try {
            SplitCompat.d(this.a).a();
        } catch (Exception unused) {
            // The decoded messages are built but not used.
            short key = (short) (ConstantProvider485.getValue() ^ 5208);
            short step = (short) (ConstantProvider485.getValue() ^ 14117);
            int[] codePoints = new int["".length()];
            CharReader charReader = new CharReader("");
            int count = 0;
            // Each pass decodes one character, shifts it by key XOR step times count, and stores
            // it at index count before count advances.
            while (charReader.nextIndex()) {
                int c = charReader.nextChar();
                CharCodec charClass = CharCodec.of(c);
                codePoints[count] = charClass.maximal(charClass.decode(c) + (key ^ (step * count)));
                // Adds one to count without the plus operator: for count 5, sum 4 and carry 2,
                // then sum 6 and carry 0, so count becomes 6.
                int carry = 1;
                while (carry != 0) {
                    int sum = count ^ carry;
                    carry = (count & carry) << 1;
                    count = sum;
                }
            }
            new String(codePoints, 0, count);
            short key2 = (short) (SeedSourceFive.getValue() ^ 18571);
            int[] codePoints2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int count2 = 0;
            // This loop subtracts key2 plus count2 instead, so each position gets a different
            // offset.
            while (charReader2.nextIndex()) {
                int c2 = charReader2.nextChar();
                CharCodec charClass2 = CharCodec.of(c2);
                codePoints2[count2] = charClass2.maximal(charClass2.decode(c2) - (key2 + count2));
                int carry2 = 1;
                while (carry2 != 0) {
                    int sum2 = count2 ^ carry2;
                    carry2 = (count2 & carry2) << 1;
                    count2 = sum2;
                }
            }
            new String(codePoints2, 0, count2);
        }
        return null;
    }

    @Override
    public final void run() {
        ςπ(7246, new Object[0]);
    }

    public Object νǗ(int i, Object... objArr) {
        return ςπ(i, objArr);
    }
}
