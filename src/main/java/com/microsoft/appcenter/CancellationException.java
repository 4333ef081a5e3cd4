/*
 * Builds an exception whose message is made at construction by a static routine that maps each
 * character of a stored string through a key from a provider value and entries of a shared short
 * table.
 */
package com.microsoft.appcenter;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider;

public class CancellationException extends Exception {

    public CancellationException() {
        super(decode());
    }

    /** Decodes the exception message. */
    private static String decode() {
        int seed = ConstantProvider.value();
        // The form (a | b) & (~a | ~b) equals a XOR b, so the key is the provider value XORed with
        // a constant, cut to 16 bits.
        short key = (short) ((seed | 0x3024) & (~seed | ~12324));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(code);
            int value = charClass.encodedLength(code);
            short[] table = CollectionOps.table;
            short tableEntry = table[index % table.length];
            int offset = key + key + index;
            // Each character's mask is the table entry (cycled by index modulo table length) XOR
            // twice the key plus its position.
            int mask = (tableEntry | offset) & (~tableEntry | ~offset);
            decoded[index] = charClass.mapChar(mask + value);
            index++;
        }
        return new String(decoded, 0, index);
    }
}
