package sdk.pendo.io.security;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.MethodTarget;
import app.flow.PythonSeed252;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import sdk.pendo.io.errors.AccessDeniedException;

/**
 * Represent an access rule which can be either on a whitelist or a blacklist.
 * <p>
 * In case the rule is a whitelist, every {@link String} which is defined within the rule
 * will be considered as an allowed token, any other input token will result of
 * an {@link AccessDeniedException} thrown.
 * <p>
 * In case the rule is a blacklist, every {@link String} which is defined within the rule
 * will be considered as a unallowed token, any other input token will result of no
 * operation.
 * @see #enforce(String)
 * @see AccessDeniedException
 */
public class AccessRule {
    public static final AccessRule BLOCK_ALL;
    public static final AccessRule BLOCK_LIST;
    public static final AccessRule PERMIT_LIST;

    public final RuleType type;
    public final Set<String> names;

    static {
        RuleType blockType = RuleType.BLOCK;
        BLOCK_ALL = new AccessRule(RuleType.PERMIT);
        int seed = PythonSeed252.value();
        short key = (short) (seed ^ 0xffffef55);
        // decode the obfuscated token shared by both lists
        int[] decoded = new int["".length()];
        CharReader iterator = new CharReader("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharCodec cls = CharCodec.forCode(codePoint);
            int value = cls.encodedLength(codePoint);
            decoded[count] = cls.mapChar(value - (key + key + count));
            count++;
        }
        String token;
        BLOCK_LIST = new AccessRule(blockType, token = new String(decoded, 0, count));
        String[] tokens = {token};
        PERMIT_LIST = new AccessRule(RuleType.PERMIT, tokens);
    }

    /**
     * Create an access rule of a given type and a list of tokens which will be
     * part of the inner list.
     * @param type the rule type
     * @param names the rule's inner list of allowed/blocked tokens
     */
    public AccessRule(final RuleType type, final String... names) {
        if (type == null) {
            throw new NullPointerException(
                    MethodTarget.decodeString("", (short) (PythonSeed252.value() ^ 0xffffdad1), (short) (PythonSeed252.value() ^ 0xffffcb86)));
        }
        this.type = type;
        this.names = new HashSet<>(Arrays.asList(names));
    }

    public void enforce(final String name) throws AccessDeniedException {
        
        checkAccess(222545, name);
    }

    public Object dispatch(int kid, Object... a) throws AccessDeniedException{
        return checkAccess(kid, a);
    }

    private Object checkAccess(int kid, Object... a) throws AccessDeniedException{
        switch (kid % (0x3a11b7a ^ SeedState.value())) {
            case 1:
                final String name = (String) a[0];
                int seed = StateTableRandom.nextInt();
                short key = (short) (seed ^ 0x7bf6);
                // decode the obfuscated message prefix
                int[] decoded = new int["".length()];
                CharReader iterator = new CharReader("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharCodec cls = CharCodec.forCode(codePoint);
                    decoded[count] = cls.mapChar(cls.encodedLength(codePoint) - (key + count));
                    count++;
                }
                String prefix = new String(decoded, 0, count);
                switch (this.type) {
                    case PERMIT:
                    case WHITELIST: {
                        if (this.names.contains(name)) {
                            break;
                        }
                        short key1 = (short) (SeedSourceFive.value() ^ 0x43bd);
                        short shift = (short) (SeedSourceFive.value() ^ 0x1300);
                        // decode the obfuscated message suffix
                        int[] suffixChars = new int["".length()];
                        CharReader suffixIterator = new CharReader("");
                        int suffixCount = 0;
                        while (suffixIterator.hasNext()) {
                            int codePoint = suffixIterator.nextChar();
                            CharCodec cls = CharCodec.forCode(codePoint);
                            int value = cls.encodedLength(codePoint);
                            suffixChars[suffixCount] = cls.mapChar(key1 + suffixCount + value - shift);
                            suffixCount++;
                        }
                        throw new AccessDeniedException(
                                prefix + name + new String(suffixChars, 0, suffixCount));
                    }
                    case BLOCK:
                    case BLACKLIST: {
                        if (!this.names.contains(name)) {
                            break;
                        }
                        short key1 = (short) (MersenneTwister.nextInt() ^ 0x4d58);
                        short shift = (short) (MersenneTwister.nextInt() ^ 0x4eb1);
                        // decode the obfuscated message suffix
                        int[] suffixChars = new int["".length()];
                        CharReader suffixIterator = new CharReader("");
                        int suffixCount = 0;
                        while (suffixIterator.hasNext()) {
                            int codePoint = suffixIterator.nextChar();
                            CharCodec cls = CharCodec.forCode(codePoint);
                            int value = cls.encodedLength(codePoint) - (key1 + suffixCount);
                            suffixChars[suffixCount] = cls.mapChar(value + shift);
                            suffixCount++;
                        }
                        throw new AccessDeniedException(
                                prefix + name + new String(suffixChars, 0, suffixCount));
                    }
                    default:
                        break;
                }
                return null;
        }

        return null;
    }


}
