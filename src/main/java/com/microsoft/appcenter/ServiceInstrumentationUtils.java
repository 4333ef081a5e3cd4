/*
 * Decides whether a named service is switched off through instrumentation arguments. The public
 * check goes through a selector-based dispatcher, whose case reads one argument string, splits it
 * on a delimiter and compares each trimmed entry with the requested name or a catch-all name. The
 * argument name, delimiter, catch-all name and log texts come from small routines that map stored
 * characters through keys drawn from provider values. If the arguments cannot be read, a debug
 * line is logged and the result stays false.
 */
package com.microsoft.appcenter;

import android.os.BaseBundle;

import com.microsoft.appcenter.utils.AppCenterLog;
import com.microsoft.appcenter.utils.InstrumentationRegistryHelper;

import app.flow.ArgumentKey;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.DelimiterKey;
import app.flow.DispatchKey;
import app.flow.LogTagKey;
import app.flow.MessageKey;
import app.flow.ShortArraySequence;

public abstract class ServiceInstrumentationUtils {

    /**
     * Check instrumentation service disabled.
     *
     * @param serviceName       service name to check.
     * @return instrumentation test service disabled.
     */
    public static boolean isServiceDisabledByInstrumentation(String serviceName) {
        // Unboxing relies on selector 1 reaching the boolean case; the default branch yields null.
        return (Boolean) dispatch(1, serviceName);
    }

    public static Object dispatch(int selector, Object... args) {
        // The modulus is a constant XORed with a provider value, so it is fixed only at run time;
        // 1 % m is 1 whenever |m| > 1, which selects case 1.
        switch (selector % (0x3a11b7a ^ DispatchKey.value())) {
            case 1: {
                String serviceName = (String) args[0];
                boolean disabled = false;
                // Breaking out of done skips the log and returns the current flag; breaking out of
                // failed falls through to the debug log and still returns false.
                done:
                {
                    failed:
                    {
                        BaseBundle arguments;
                        try {
                            // A LinkageError or IllegalStateException at any step below is treated
                            // as arguments being unavailable.
                            arguments = InstrumentationRegistryHelper.getArguments();
                        } catch (LinkageError | IllegalStateException ignored) {
                            break failed;
                        }
                        String argumentName = decodeArgumentName();
                        String disabledServices;
                        try {
                            disabledServices = arguments.getString(argumentName);
                            // A missing argument means nothing is disabled; false is returned
                            // without logging.
                            if (disabledServices == null) {
                                break done;
                            }
                        } catch (LinkageError | IllegalStateException ignored) {
                            break failed;
                        }
                        String delimiter = decodeDelimiter();
                        String[] services;
                        try {
                            // String.split reads the delimiter as a regular expression and drops
                            // trailing empty entries.
                            services = disabledServices.split(delimiter);
                        } catch (LinkageError | IllegalStateException ignored) {
                            break failed;
                        }
                        for (String service : services) {
                            String disabledService;
                            try {
                                disabledService = service.trim();
                            } catch (LinkageError | IllegalStateException ignored) {
                                break failed;
                            }
                            // The catch-all name is decoded again on each pass; a match on it or
                            // on the requested name sets the flag and leaves at once.
                            String allServices = decodeAllServicesName();
                            try {
                                if (disabledService.equals(allServices) || disabledService.equals(serviceName)) {
                                    disabled = true;
                                    break done;
                                }
                            } catch (LinkageError | IllegalStateException ignored) {
                                break failed;
                            }
                        }
                        // No entry matched, so the result stays false and nothing is logged.
                        break done;
                    }

                    /* Instrumentation arguments could not be read. */
                    AppCenterLog.debug(decodeLogTag(), decodeLogMessage());
                }
                // Boxed to Boolean because dispatch returns Object.
                return disabled;
            }
            default:
                return null;
        }
    }

    /** Decodes the name of the instrumentation argument listing disabled services. */
    private static String decodeArgumentName() {
        int first = ArgumentKey.value();
        int second = ArgumentKey.value();
        // Both keys are the provider value XORed with a constant, written in the ~a & b | a & ~b
        // and (a | b) & (~a | ~b) forms.
        return ShortArraySequence.decodeString("",
                (short) (~-28515 & first | ~first & ~0x6f62),
                (short) ((second | 0xffffdd38) & (~second | ~-8904)));
    }

    /** Decodes the delimiter between disabled service names. */
    private static String decodeDelimiter() {
        int seed = DelimiterKey.value();
        // Key is the provider value XORed with a constant, truncated to a short.
        short key = (short) (~32154 & seed | ~seed & 0x7d9a);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(code);
            int value = charClass.encodedLength(code);
            // Each output character is the codec value minus the key plus its position, so the
            // effective key grows by one per character.
            decoded[index] = charClass.mapChar(value - (key + index));
            index++;
        }
        return new String(decoded, 0, index);
    }

    /** Decodes the name that disables every service. */
    private static String decodeAllServicesName() {
        int firstSeed = DispatchKey.value();
        // Both keys are XORs of a provider value with different constants; the provider is read
        // twice.
        short firstKey = (short) ((firstSeed | 0x70d2) & (~firstSeed | ~28882));
        int secondSeed = DispatchKey.value();
        short secondKey = (short) (~25202 & secondSeed | ~secondSeed & 0x6272);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(code);
            int value = charClass.encodedLength(code);
            // The value is shifted down by firstKey plus position and back up by secondKey.
            decoded[index] = charClass.mapChar(value - (firstKey + index) + secondKey);
            index++;
        }
        return new String(decoded, 0, index);
    }

    /** Decodes the log tag. */
    private static String decodeLogTag() {
        int seed = LogTagKey.value();
        short key = (short) ((seed | 0x1c16) & (~seed | ~7190));
        // A second XOR-derived value that is subtracted from every character.
        short offset = (short) (LogTagKey.value() ^ 0x6dc5);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(code);
            int value = charClass.encodedLength(code);
            // Key plus position is added and the offset subtracted.
            decoded[index] = charClass.mapChar(key + index + value - offset);
            index++;
        }
        return new String(decoded, 0, index);
    }

    /** Decodes the log message. */
    private static String decodeLogMessage() {
        int seed = MessageKey.value();
        // Key is the provider value XORed with a negative constant, truncated to 16 bits.
        short key = (short) ((seed | 0xffffad8f) & (~seed | ~-21105));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CharCodec charClass = CharCodec.forCode(code);
            int value = charClass.encodedLength(code);
            short[] table = CollectionOps.table;
            short tableEntry = table[index % table.length];
            int mask = key + index;
            // The subtracted amount is (key + index) XOR the table entry at index modulo the table
            // length, so the table repeats for longer strings.
            decoded[index] = charClass.mapChar(value - (~mask & tableEntry | ~tableEntry & mask));
            index++;
        }
        return new String(decoded, 0, index);
    }
}
