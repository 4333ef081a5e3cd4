/*
 * Thread factory that names each thread it creates with a string built by a keyed character loop.
 * newThread passes a fixed number to the dispatcher, and the thread is made only when that
 * number's remainder under the seed-mixed divisor is 2210; any other remainder makes newThread
 * return null.
 */
package com.google.android.play.core.splitcompat;

import java.util.concurrent.ThreadFactory;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.SeedSourceFive;
import app.flow.SeedState;

public final class b implements ThreadFactory {

    @Override
    public final Thread newThread(
        Runnable runnable
    )
    {
        return (Thread) invokeInstance(113482, runnable);
    }

    private Object invokeInstance(
        int seedValue,
        Object... args
    )
    {
        // The remainder depends on SeedState's seed, so case 2210 is reached only when the seed
        // gives the constant from newThread that remainder.
        switch (seedValue % (0x3a11b7a ^ SeedState.getSeed()))
        {
        case 2210:
            {
            Runnable runnable = (Runnable) args[0];

            // Decodes the thread name.
            short key = (short) (SeedSourceFive.next() ^ 0x1be5);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext())
            {
                int ch = reader.next();
                CharCodec charClass = CharCodec.of(ch);
                // Each output code point is the input code point shifted by twice the key plus its
                // position in the string.
                codes[index] = charClass.fromCode(key + key + index + charClass.toCode(ch));
                index++;
            }
            // The thread is only constructed, not started; starting it is up to whoever asked the
            // factory for it.
            return new Thread(runnable, new String(codes, 0, index));
            }
        }
        return null;
    }

    public Object dispatch(
        int seedValue,
        Object... args
    )
    {
        return invokeInstance(seedValue, args);
    }
}
