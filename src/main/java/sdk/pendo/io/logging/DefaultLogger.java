/*
 * Extends the caller-tag logger so that each log call still reaches the parent's output, is also
 * recorded in the shared EventBuffer, and in some cases is reported to EventTracker once
 * BootstrapManager is initialized. Every public method and both private helpers pass an opcode and
 * a flat argument array into dispatchLog. dispatchLog reduces the opcode by a key from SeedState
 * and switches on the remainder, sending unmatched remainders to the parent's invoke. Each case
 * casts array positions in the order its caller packed them. It also builds a caller tag from a
 * stack frame out of class, method and line.
 */
package sdk.pendo.io.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.flow.ArchiveReader;
import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.KeySource;
import app.flow.OffsetSource;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderA;
import app.flow.TokenEnumerator;

import sdk.pendo.io.event.GuideStep;
import sdk.pendo.io.events4.EventBuffer;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.session.BootstrapManager;

public class DefaultLogger extends CallerTagResolver {

    /**
     * Re-dispatches a message and its format arguments under a fixed opcode; the
     * debug-with-message case calls it after its own logging, so the message passes through
     * dispatchLog a second time.
     */
    private void sendMessage(String message, Object... args) {
        dispatchLog(143096, message, args);
    }

    /**
     * Throwable counterpart of sendMessage; the throwable is marked non-null while the message may
     * be null.
     */
    private void sendThrowable(@NonNull Throwable throwable, @Nullable String message, Object... args) {
        dispatchLog(238473, throwable, message, args);
    }

    /**
     * The case is chosen by opCode % (0x3a11b7a ^ seed), and the divisor comes from SeedState at
     * run time, so that key alone decides which case an opcode reaches. Each caller's argument
     * shape must match its case or the casts throw ClassCastException. Example: verbose(msg, a)
     * packs {msg, a}, read back as args[0] and args[1].
     */
    private Object dispatchLog(int opCode, Object... args) {
        String message;
        String methodLine;
        Throwable throwable;
        int op = opCode % (0x3a11b7a ^ SeedState.getSeed());
        switch (op) {
            // Message-only verbose shape: logs through the parent with no throwable, then adds the
            // message to the EventBuffer with a label built character by character.
            case 6: {
                message = (String) args[0];
                super.verbose(null, message, (Object[]) args[1]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                // Both keys come from KeySource. Before CharCodec turns each value back into a
                // character, ((index * step) ^ mask) is added to it, giving at most one output
                // value per source character.
                short mask = (short) (KeySource.keyValue() ^ 0x5993);
                short step = (short) (KeySource.keyValue() ^ 0x6158);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    decoded[length] = charClass.fromValue(((length * step) ^ mask) + charClass.toValue(codePoint));
                    length++;
                }
                // new String(int[], 0, length) treats the array as code points and uses only the
                // first length slots.
                eventBuffer.addEntry(message, new String(decoded, 0, length));
                return null;
            }
            // Verbose with a throwable: the entry carries throwable.toString() as its detail, so a
            // null throwable throws NullPointerException here.
            case 8: {
                throwable = (Throwable) args[0];
                message = (String) args[1];
                super.verbose(throwable, message, (Object[]) args[2]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String description = throwable.toString();
                // In this label the key is subtracted: each value loses (shift + index), with
                // shift taken from SeedState.
                short shift = (short) (SeedState.getSeed() ^ 0x5144);
                int[] decoded = new int["\t".length()];
                CharReader reader = new CharReader("\t");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    decoded[length] = charClass.fromValue(charClass.toValue(codePoint) - (shift + length));
                    length++;
                }
                eventBuffer.addEntryDetailed(message, new String(decoded, 0, length), description);
                return null;
            }
            // Debug with a message: parent log, then the buffer entry, then the same message and
            // arguments are sent again through sendMessage.
            case 10: {
                message = (String) args[0];
                Object[] msgArgs = (Object[]) args[1];
                super.debug(null, message, msgArgs);
                EventBuffer.getInstance().addEntry(message, ArrayOps3.decodeText("", (short) (RandomSource.nextInt() ^ -8866), (short) (RandomSource.nextInt() ^ -1629)));
                sendMessage(message, msgArgs);
                return null;
            }
            // Debug with only a throwable: the parent logs it, and it is re-dispatched with its
            // own getMessage() and no format arguments. The entry is keyed on getMessage(), which
            // is null for an exception built without a message.
            case 11: {
                throwable = (Throwable) args[0];
                super.debug(throwable);
                sendThrowable(throwable, throwable.getMessage());
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String errorMessage = throwable.getMessage();
                String description = throwable.toString();
                // Here the label adds (base + index) to each value and subtracts shift; the two
                // keys come from two separate RandomSource.nextInt() calls.
                short base = (short) (RandomSource.nextInt() ^ 0xffffd9e5);
                short shift = (short) (RandomSource.nextInt() ^ -24320);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    decoded[length] = charClass.fromValue((base + length) + charClass.toValue(codePoint) - shift);
                    length++;
                }
                eventBuffer.addEntryDetailed(errorMessage, new String(decoded, 0, length), description);
                return null;
            }
            // Debug with throwable and message: parent log and detailed entry first, then
            // sendThrowable re-dispatches with the original format arguments.
            case 12: {
                throwable = (Throwable) args[0];
                message = (String) args[1];
                Object[] msgArgs = (Object[]) args[2];
                super.debug(throwable, message, msgArgs);
                EventBuffer.getInstance().addEntryDetailed(message, StringDecoderA.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 62454)), throwable.toString());
                sendThrowable(throwable, message, msgArgs);
                return null;
            }
            // Info with a message only; the entry label comes from SemaphoreCancelHandler using
            // two RandomSource keys.
            case 13:
                message = (String) args[0];
                super.info(null, message, (Object[]) args[1]);
                EventBuffer.getInstance().addEntry(message, SemaphoreCancelHandler.decodeString("", (short) (RandomSource.nextInt() ^ -62), (short) (RandomSource.nextInt() ^ 51432)));
                return null;
            // Info with a throwable; the label subtracts three times the shift plus the index from
            // each value.
            case 14: {
                throwable = (Throwable) args[0];
                message = (String) args[1];
                super.info(throwable, message, (Object[]) args[2]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String description = throwable.toString();
                short shift = (short) (RandomSource2.initAndGetInt() ^ 0xffffd74c);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    decoded[length] = charClass.fromValue(charClass.toValue(codePoint) - (shift + shift + shift + length));
                    length++;
                }
                eventBuffer.addEntryDetailed(message, new String(decoded, 0, length), description);
                return null;
            }
            // Error with a message only: parent error log plus a plain entry whose label uses a
            // ConstantSource key.
            case 18:
                message = (String) args[0];
                super.error(null, message, (Object[]) args[1]);
                EventBuffer.getInstance().addEntry(message, TokenEnumerator.decodeString("", (short) (ConstantSource.constantValue() ^ -5339)));
                return null;
            // Error with a throwable; the label adds base, index and shift to each value.
            case 20: {
                throwable = (Throwable) args[0];
                message = (String) args[1];
                super.error(throwable, message, (Object[]) args[2]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String description = throwable.toString();
                short base = (short) (RandomSource.nextInt() ^ -28754);
                short shift = (short) (RandomSource.nextInt() ^ -27747);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    decoded[length] = charClass.fromValue((base + length) + charClass.toValue(codePoint) + shift);
                    length++;
                }
                eventBuffer.addEntryDetailed(message, new String(decoded, 0, length), description);
                return null;
            }
            case 25: {
                // Builds the tag from the caller's simple class name, method and line
                StackTraceElement caller = (StackTraceElement) args[0];
                // The frame gives the fully qualified class name, the method name and the line
                // number, in that order.
                String fileName = caller.getClassName();
                methodLine = caller.getMethodName();
                int codeLine = caller.getLineNumber();
                // Any text matching PendoLogger.ANONYMOUS_CLASS is removed before the simple name
                // is taken.
                Matcher matcher = PendoLogger.ANONYMOUS_CLASS.matcher(fileName);
                if (matcher.find()) {
                    fileName = matcher.replaceAll("");
                }
                // 46 is '.', so for "com.example.Main" the index is 11 and the simple name is
                // "Main". A name with no dot gives -1, so substring(0) keeps the whole name.
                int lastSeparator = fileName.lastIndexOf(46);
                String simpleName = fileName.substring(lastSeparator + 1);
                StringBuilder builder = new StringBuilder();
                // The tag is assembled as prefix, simple name, separator, method, line label, line
                // number, and then the same separator again.
                short prefixKey = (short) (SeedSourceFive.seedValue() ^ 0x55d7);
                int[] prefix = new int["".length()];
                CharReader prefixReader = new CharReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    prefix[prefixLength] = charClass.fromValue(charClass.toValue(codePoint) - (prefixLength ^ prefixKey));
                    prefixLength++;
                }
                builder.append(new String(prefix, 0, prefixLength)).append(simpleName);
                // Two separate initAndGetInt calls supply the two keys for the separator text.
                int seed = RandomSource2.initAndGetInt();
                int seed1 = RandomSource2.initAndGetInt();
                String separator = ArchiveReader.unscramble("", (short) (seed ^ -4781), (short) (seed1 ^ -660));
                builder.append(separator).append(methodLine);
                // The line label subtracts (2 * lineKey + index) from each value.
                short lineKey = (short) (OffsetSource.offsetValue() ^ 0x92e);
                int[] lineLabel = new int["".length()];
                CharReader lineReader = new CharReader("");
                int lineLength = 0;
                while (lineReader.hasNext()) {
                    int codePoint = lineReader.nextChar();
                    CharCodec charClass = CharCodec.forChar(codePoint);
                    lineLabel[lineLength] = charClass.fromValue(charClass.toValue(codePoint) - (lineKey + lineKey + lineLength));
                    lineLength++;
                }
                // getLineNumber() is negative when the frame has no line information, and that
                // number is appended as is.
                return builder.append(new String(lineLabel, 0, lineLength)).append(Integer.toString(codeLine)).append(separator).toString();
            }
            // Sends a configuration error with the message and arguments to EventTracker. Before
            // BootstrapManager is initialized the call is dropped without any output.
            case 32: {
                message = (String) args[0];
                Object[] msgArgs = (Object[]) args[1];
                if (BootstrapManager.getInstance().isInitialized()) {
                    EventTracker.logErrorWithArgs(GuideStep.ERROR_REASON_CONFIGURATION, message, msgArgs);
                }
                return null;
            }
            // Exception reporting path, fed the same (throwable, message, args) shape as the
            // throwable log methods.
            case 33: {
                throwable = (Throwable) args[0];
                message = (String) args[1];
                Object[] msgArgs = (Object[]) args[2];
                // An SSL peer-verification failure only gets a fixed debug line through
                // PendoLogger.d and is never reported, whatever the init state.
                if (throwable instanceof SSLPeerUnverifiedException) {
                    Object[] emptyArgs = new Object[0];
                    PendoLogger.d(ArrayIterable.decodeText("", (short) (SeedState.getSeed() ^ 0x4ed7)), emptyArgs);
                    return null;
                }
                // The first format argument, when present and non-null, goes along as a string;
                // for args {42} that is "42", and with no arguments it is null.
                if (BootstrapManager.getInstance().isInitialized()) {
                    EventTracker.reportException(throwable, msgArgs != null && msgArgs.length > 0 && msgArgs[0] != null ? msgArgs[0].toString() : null, message);
                }
                return null;
            }
            // The parent receives the already-reduced op, not the caller's original opcode.
            default:
                return super.invoke(op, args);
        }
    }

    /**
     * Casts the result to String, so the case this opcode reaches must return the built tag.
     */
    @Override
    public final String callerTag(StackTraceElement caller) {
        return (String) dispatchLog(39765, caller);
    }

    @Override
    public void verbose(String message, Object... args) {
        dispatchLog(361640, message, args);
    }

    @Override
    public void verbose(Throwable thrown, String message, Object... args) {
        dispatchLog(325876, thrown, message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        dispatchLog(218580, message, args);
    }

    @Override
    public void debug(Throwable thrown) {
        dispatchLog(111283, thrown);
    }

    @Override
    public void debug(Throwable thrown, String message, Object... args) {
        dispatchLog(39752, thrown, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        dispatchLog(393439, message, args);
    }

    @Override
    public void info(Throwable thrown, String message, Object... args) {
        dispatchLog(389466, thrown, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        dispatchLog(151030, message, args);
    }

    @Override
    public void error(Throwable thrown, String message, Object... args) {
        dispatchLog(218590, thrown, message, args);
    }

    /**
     * Public entry point into dispatchLog for callers that already hold an opcode.
     */
    @Override
    public Object invoke(int opCode, Object... args) {
        return dispatchLog(opCode, args);
    }
}
