/*
 * Routes logging calls through one integer-keyed dispatcher. Each public override packs its
 * arguments into an array and passes it, with a fixed id, to dispatch. dispatch reduces that id
 * against a seed-derived divisor to choose a branch. Depending on the branch, it logs through the
 * PendoLoggerCore superclass, appends an entry to the EventBuffer singleton, or, only once
 * BootstrapManager reports it is initialized, hands the error to EventTracker. Branches can
 * re-enter dispatch through the private forward helpers, and invoke exposes the same routing to
 * callers that hold an id.
 */
package sdk.pendo.io.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.StringDecoderF;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;
import app.flow.StringDecoderC;

import sdk.pendo.io.event.GuideStep;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.events4.EventBuffer;
import sdk.pendo.io.session.BootstrapManager;

/**
 * Logger that passes calls to its superclass, records them in the {@link EventBuffer}
 * and reports errors to the {@link EventTracker} once {@link BootstrapManager} is initialized.
 */
public class SdkLogger extends PendoLoggerCore {

    /**
     * The four values are packed in the order priority, tag, message, throwable, and the branch
     * that unpacks them casts by position. Reordering them here would produce a ClassCastException
     * there.
     */
    @Override
    public final void write(int priority, String tag, String message, Throwable t) {
        dispatch(302026, priority, tag, message, t);
    }

    /**
     * Log verbose level message.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void verbose(final String msg, final Object... args) {
        // Passing msg and the args array as two separate varargs elements yields params = {msg,
        // args}, so branches read the format arguments back as one Object[] at index 1.
        dispatch(266264, msg, args);
    }

    /**
     * Log verbose level message and exception.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void verbose(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        // params becomes {e, msg, args}, the three-element layout that throwable-taking branches
        // cast back by index.
        dispatch(286136, e, msg, args);
    }

    /**
     * Log debug level message.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void debug(String msg, Object... args) {
        dispatch(317930, msg, args);
    }

    @Override
    public void debug(Throwable e) {
        // A single argument gives params = {e}, which is the one-element layout read by a branch
        // that only takes a throwable.
        dispatch(43725, e);
    }

    /**
     * Log debug level message and exception.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void debug(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        dispatch(242426, e, msg, args);
    }

    @Override
    public void info(final String msg, Object... args) {
        dispatch(162947, msg, args);
    }

    /**
     * Log info level message and exception.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void info(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        dispatch(135130, e, msg, args);
    }

    /**
     * Log warn level message.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void warn(String msg, Object... args) {
        dispatch(155001, msg, args);
    }

    /**
     * Log warn level message and exception.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void warn(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        dispatch(119237, e, msg, args);
    }

    /**
     * Log error level message.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void error(String msg, Object... args) {
        dispatch(103342, msg, args);
    }

    /**
     * Log error level message and exception.
     *
     * @param msg The message you would like logged.
     * @param args Optional arguments for formatting message arguments.
     */
    @Override
    public void error(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        dispatch(210642, e, msg, args);
    }

    /**
     * Re-enters dispatch under its own id, so calling it from inside a branch runs a second branch
     * before the caller continues.
     */
    private void forward(String msg, Object... args) {
        dispatch(198726, msg, args);
    }

    /**
     * When called with no format arguments, args arrives as an empty array, so params is still {e,
     * msg, Object[0]} and keeps the three-slot layout.
     */
    private void forward(@NonNull final Throwable e, @Nullable final String msg, Object... args) {
        dispatch(286159, e, msg, args);
    }

    // Every public call is routed here by its id; unknown ids go to the superclass.
    private Object dispatch(int id, Object... params) {
        // Since % binds tighter than ^, this is just id % divisor, with the divisor taken from
        // SeedState.getSeed(). For a positive id, Java's remainder is never negative whatever the
        // divisor's sign, and a zero divisor would throw ArithmeticException.
        int num = 0 ^ id % (0x3a11b7a ^ SeedState.getSeed());
        switch (num) {
            case 2: {
                // params[0] arrives boxed as an Integer from write's int priority, and this cast
                // unboxes it.
                int priority = (int) params[0];
                final String tag = (String) params[1];
                final String message = (String) params[2];
                final Throwable t = (Throwable) params[3];
                // The message is dereferenced immediately, so a null message throws
                // NullPointerException here.
                int length = message.length();
                short base = (short) (MersenneTwister.nextInt() ^ 0x2632);
                short offset = (short) (MersenneTwister.nextInt() ^ 0x62d4);
                // Decodes an inline string; the result is not used.
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                // i counts the code points actually written, and only the first i of them become
                // the String.
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    codePoints[i] = forCode.mapChar(forCode.encodedLength(nextChar) - (base + i) + offset);
                    i++;
                }
                new String(codePoints, 0, i);
                // Messages under 4000 characters end here. One of exactly 4000 continues and forms
                // a single chunk.
                if (length < 4000) {
                    return null;
                }
                // Splits long messages at line breaks into chunks of at most 4000 characters.
                int start = 0;
                // Worked example: a 9000-character message with no newline has indexOf = 9000, so
                // the inner loop cuts 0–4000, 4000–8000 and 8000–9000. It then sets start to 9001,
                // which ends the outer loop.
                while (start < length) {
                    // 10 is the newline character, so each chunk stops at the next line break if
                    // that comes within 4000 characters.
                    int indexOf = message.indexOf(10, start);
                    if (indexOf == -1) {
                        indexOf = length;
                    }
                    while (true) {
                        int min = Math.min(indexOf, start + 4000);
                        message.substring(start, min);
                        start = min;
                        if (min >= indexOf) {
                            // Adding one steps past the newline so it is not carried into the next
                            // chunk. When indexOf equalled length, this pushes start beyond length
                            // and ends the outer loop.
                            start = min + 1;
                            break;
                        }
                    }
                }
                return null;
            }
            case 6: {
                String str = (String) params[0];
                Object[] args = (Object[]) params[1];
                // The message is recorded unformatted. The format arguments are not merged into
                // the buffered entry.
                EventBuffer eventBuffer = EventBuffer.getInstance();
                short key = (short) (ConstantSource.value() ^ 0xffffd17f);
                short key2 = (short) (ConstantSource.value() ^ 0xffffed0c);
                eventBuffer.addEntry(str, ArrayIterable.decryptString("", key, key2));
                return null;
            }
            case 8: {
                Throwable t2 = (Throwable) params[0];
                String message2 = (String) params[1];
                Object[] args2 = (Object[]) params[2];
                EventBuffer eventBuffer = EventBuffer.getInstance();
                // toString() of the throwable becomes the detail field, so a null throwable would
                // throw here, before anything is buffered.
                String detail = t2.toString();
                eventBuffer.addEntryDetailed(message2, StringDecoderA.decode("", (short) (SeedSourceFive.value() ^ 0x7622)), detail);
                return null;
            }
            case 10: {
                String str2 = (String) params[0];
                Object[] args3 = (Object[]) params[1];
                // The order is superclass log, then forward, then the buffer entry. forward
                // re-enters dispatch with a different id, so that branch's side effects happen
                // before this entry is added.
                super.debug(null, str2, args3);
                forward(str2, args3);
                EventBuffer eventBuffer3 = EventBuffer.getInstance();
                short key = (short) (RandomSource.nextInt() ^ 0xffffb21c);
                short step = (short) ~(RandomSource.nextInt() ^ 0x2c5c);
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    int encodedLength = forCode.encodedLength(nextChar);
                    short[] table = CollectionOps.table;
                    // The table is indexed modulo its length, so any number of characters reuses
                    // it cyclically without going out of bounds.
                    short mask = table[i % table.length];
                    int shift = i * step + key;
                    codePoints[i] = forCode.mapChar(encodedLength - (shift ^ mask));
                    i++;
                }
                eventBuffer3.addEntry(str2, new String(codePoints, 0, i));
                return null;
            }
            case 11: {
                Throwable t3 = (Throwable) params[0];
                // The throwable's own message stands in for a caller message, both for forward and
                // for the buffered entry. getMessage() may be null, and that null is passed
                // through unchanged.
                super.debug(t3);
                // forward receives an empty varargs array here, so its params still hold three
                // slots.
                forward(t3, t3.getMessage());
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String message3 = t3.getMessage();
                String detail = t3.toString();
                eventBuffer.addEntryDetailed(message3, ParameterCountComparator.unscramble("", (short) (StateTableRandom.nextInt() ^ 0x37f9)), detail);
                return null;
            }
            case 12: {
                Throwable t4 = (Throwable) params[0];
                String message4 = (String) params[1];
                Object[] args4 = (Object[]) params[2];
                // The three steps run in the same order as in the message-only debug branch, but
                // carry the throwable along. Its toString() is stored as the entry detail.
                super.debug(t4, message4, args4);
                forward(t4, message4, args4);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String detail = t4.toString();
                eventBuffer.addEntryDetailed(message4, TokenEnumerator.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x430a)), detail);
                return null;
            }
            case 13: {
                String str3 = (String) params[0];
                Object[] args5 = (Object[]) params[1];
                // Both decode keys come from separate RandomSource2.initAndGetInt() calls,
                // evaluated left to right as the argument list is read.
                EventBuffer.getInstance().addEntry(str3, StringDecoderC.decode("", (short) ~(RandomSource2.initAndGetInt() ^ 0x6175), (short) ~(RandomSource2.initAndGetInt() ^ 0x231b)));
                return null;
            }
            case 14: {
                Throwable t5 = (Throwable) params[0];
                String message5 = (String) params[1];
                Object[] args6 = (Object[]) params[2];
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String detail = t5.toString();
                // The buffered entry keeps the caller's message and the throwable's toString() as
                // separate fields rather than one combined string.
                eventBuffer.addEntryDetailed(message5, IndexedMapIterator.decodeText("", (short) (ConstantSource.value() ^ 0xffff8b3b), (short) ~(ConstantSource.value() ^ 0x5d5)), detail);
                return null;
            }
            case 15: {
                String str4 = (String) params[0];
                Object[] args7 = (Object[]) params[1];
                EventBuffer.getInstance().addEntry(str4, ClassNameEnumerator.rotateString("", (short) (SeedSourceFive.value() ^ 0x3805)));
                return null;
            }
            case 17: {
                Throwable t6 = (Throwable) params[0];
                String message6 = (String) params[1];
                Object[] args8 = (Object[]) params[2];
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String detail = t6.toString();
                eventBuffer.addEntryDetailed(message6, StringDecoderF.decode("", (short) (SeedState.getSeed() ^ 0x5a38)), detail);
                return null;
            }
            case 18: {
                String str5 = (String) params[0];
                // The explicit Object[] cast passes the stored arguments as the varargs array
                // itself, instead of wrapping them as a single element.
                super.error(null, str5, (Object[]) params[1]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                short key = (short) (ConstantProvider485.value() ^ 0x1192);
                short step = (short) (ConstantProvider485.value() ^ 0x3b7a);
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    int encodedLength = forCode.encodedLength(nextChar);
                    short[] table = CollectionOps.table;
                    short mask = table[i % table.length];
                    // key is counted twice and step is scaled by the position, so each character's
                    // shift differs from the one before it by exactly step.
                    int shift = key + key + i * step;
                    codePoints[i] = forCode.mapChar((shift ^ mask) + encodedLength);
                    i++;
                }
                eventBuffer.addEntry(str5, new String(codePoints, 0, i));
                return null;
            }
            case 20: {
                Throwable t7 = (Throwable) params[0];
                String message7 = (String) params[1];
                // The superclass logs the error first, so it is emitted even if a later step in
                // this branch throws.
                super.error(t7, message7, (Object[]) params[2]);
                EventBuffer eventBuffer = EventBuffer.getInstance();
                String detail = t7.toString();
                short key = (short) (StateTableRandom.nextInt() ^ 0x7020);
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    int encodedLength = forCode.encodedLength(nextChar);
                    codePoints[i] = forCode.mapChar(key + key + key + i + encodedLength);
                    i++;
                }
                eventBuffer.addEntryDetailed(message7, new String(codePoints, 0, i), detail);
                return null;
            }
            case 26: {
                String message8 = (String) params[0];
                Object[] args9 = (Object[]) params[1];
                // Until BootstrapManager is initialized, this message is dropped without being
                // queued. Both paths return null, so callers cannot tell the difference.
                if (BootstrapManager.getInstance().isInitialized()) {
                    // The error is tagged with GuideStep.ERROR_REASON_CONFIGURATION, and the
                    // caller's message and arguments are passed unchanged.
                    EventTracker.logErrorWithArgs(GuideStep.ERROR_REASON_CONFIGURATION, message8, args9);
                    return null;
                }
                return null;
            }
            case 31: {
                Throwable t8 = (Throwable) params[0];
                String message9 = (String) params[1];
                Object[] args10 = (Object[]) params[2];
                // An SSLPeerUnverifiedException only produces a local PendoLogger line. It returns
                // before the EventTracker report, so it is never sent even after initialization.
                if (t8 instanceof SSLPeerUnverifiedException) {
                    PendoLogger.log(CombineFlow.decryptString("", (short) ~(RandomSource.nextInt() ^ 0x6a31)), new Object[0]);
                    return null;
                }
                if (BootstrapManager.getInstance().isInitialized()) {
                    // When arguments are present, the string form of the first one becomes the
                    // second argument to reportException; with a null or empty array it is null.
                    // The message goes last.
                    EventTracker.reportException(t8, (args10 != null && args10.length > 0) ? args10[0].toString() : null, message9);
                    return null;
                }
                return null;
            }
            default:
                // The superclass receives the reduced value num, not the original id. Ids that
                // fall outside the handled branches must therefore be meaningful to it after the
                // same reduction.
                return super.invoke(num, params);
        }
    }

    @Override
    public Object invoke(int id, Object... params) {
        // Every external id passes through dispatch first, so branches defined here take
        // precedence over the superclass for the values they match.
        return dispatch(id, params);
    }
}
