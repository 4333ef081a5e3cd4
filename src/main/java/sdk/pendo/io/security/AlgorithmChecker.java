/*
 * Checks whether the installed JCA providers offer a named algorithm for a given service type, and
 * logs an error when they do not. hasAlgorithm forwards to the coded dispatch switch. Its case 3
 * does the lookup and returns a Boolean, while other remainders return null.
 */
package sdk.pendo.io.security;

import java.security.Security;
import java.util.Set;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.RandomSource2;
import app.flow.SeedState;
import sdk.pendo.io.v6.Logger2;
import sdk.pendo.io.v6.LoggerFactory;

public class AlgorithmChecker {
    public static Logger2 LOG = LoggerFactory.getLogger(AlgorithmChecker.class);

    public static boolean hasAlgorithm(final String type, final String alg) {
        return
                (boolean)                                 dispatch(198703, type, alg);
    }

    public static Object dispatch(int kid, Object... a) {
        switch(kid % (0x3a11b7a ^ SeedState.value())) {

            case 3: {
                final String type = (String)        a[0];
                final String alg = (String)        a[1];
                final Set<String> algorithms = Security.getAlgorithms(type);
                // Security.getAlgorithms gathers names across all providers and returns an empty
                // set for an unknown or null type, so the loop then finds nothing and falls to the
                // error path. Matching ignores case: type Cipher with alg aes matches AES.
                for (final String algorithm : algorithms) {
                    if (algorithm.equalsIgnoreCase(alg)) {
                        return true;
                    }
                }
                final Logger2 log = LOG;
                // The log call receives the requested name, the type and the full set of names
                // found, so the entry shows what was available.
                final Object[] logArgs = {alg, type, algorithms};
                int seed = RandomSource2.value();
                short key = (short) (seed ^ 0xffffb834);
                short step = (short) (RandomSource2.value() ^ 0xffffb4ce);
                // decode the obfuscated log message
                int[] decoded = new int["".length()];
                CharReader iterator = new CharReader("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    int value = cls.encodedLength(codePoint);
                    short[] table = CollectionOps.table;
                    short tableEntry = table[count % table.length];
                    decoded[count] = cls.mapChar((tableEntry ^ (key + key + count * step)) + value);
                    count++;
                }
                log.error(new String(decoded, 0, count), logArgs);
                return false;
            }

        }

        return null;
    }



}
