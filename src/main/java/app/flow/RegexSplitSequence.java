/*
 * A sequence-builder coroutine that splits input around matches of regex and yields at most limit
 * pieces, where 0 or a negative limit means no cap. A fresh copy is made for each SequenceScope
 * and started with Unit. The body then runs as a resumable state machine whose step is kept in
 * position. label holds the index of the last piece yielded, and matcher and scope are saved
 * across suspensions. A yield that returns COROUTINE_SUSPENDED ends the call, and the next resume
 * re-enters at the saved step.
 */
package app.flow;

import java.util.regex.Matcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;
import kotlin.text.Regex;

public final class RegexSplitSequence extends SequenceBase implements Function2<Object, Object, Object> {

    public final CharSequence input;
    public final int limit;
    /**
     * A java.util.regex Matcher, kept between suspensions at step 2 and cleared before the final
     * yield.
     */
    public Object matcher;
    /**
     * Resume step: 0 is the first run, 1 comes after yielding the whole input, 2 after yielding a
     * piece, and 3 after yielding the remainder.
     */
    public int position;
    /**
     * Index of the last piece yielded in the loop, so label plus one pieces are out.
     */
    public int label;
    /**
     * The SequenceScope passed to create, also stashed here while suspended.
     */
    public Object scope;
    public final Regex regex;

    @Override
    public final Object invokeSuspend(Object result) {
        return dispatchHelper(286133, result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) dispatchHelper(174858, value, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return dispatchHelper(339743, p1, p2);
    }

    private Object dispatchHelper(int plainOpcode, Object... args) {
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 2: {
                Object value = args[0];
                Continuation completion = (Continuation) args[1];
                // The copy keeps regex, input and limit and starts at position 0. Each scope
                // therefore runs its own state without touching this instance.
                RegexSplitSequence copy = new RegexSplitSequence(this.regex, this.input, this.limit, completion);
                copy.scope = value;
                return copy;
            }
            case 5: {
                Object result = args[0];
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.position;
                int startIndex = 0;
                SequenceScope sequenceScope;
                // Yields the pieces between matches; the remainder is yielded after the loop.
                remainder: {
                    Matcher regexMatcher;
                    int index;
                    // Steps 1 and 3 followed the final yield, so resuming only checks for failure
                    // and finishes.
                    if (state != 0) {
                        if (state == 1) {
                            ResultKt.throwOnFailure(result);
                            return Unit.INSTANCE;
                        }
                        if (state != 2) {
                            if (state == 3) {
                                ResultKt.throwOnFailure(result);
                                return Unit.INSTANCE;
                            }
                            // Any position other than 0 to 3 throws IllegalStateException.
                            int seed = SeedState.getSeed();
                            short key = (short) (~2526 & seed | ~seed & 0x9de);
                            int seed2 = SeedState.getSeed();
                            short key2 = (short) ((seed2 | 0x737e) & (~seed2 | ~29566));
                            int[] codePoints = new int["".length()];
                            CharReader iterator = new CharReader("");
                            int decoded = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.next();
                                CharCodec charClass = CharCodec.forCode(codePoint);
                                codePoints[decoded] = charClass.getString(charClass.encodedLength(codePoint) - (key + decoded) - key2);
                                decoded = decoded + 1;
                            }
                            throw new IllegalStateException(new String(codePoints, 0, decoded));
                        }
                        // Restores the saved state. The next piece starts where the match just
                        // used ended.
                        int savedIndex = this.label;
                        regexMatcher = (Matcher) this.matcher;
                        sequenceScope = (SequenceScope) this.scope;
                        ResultKt.throwOnFailure(result);
                        startIndex = regexMatcher.end();
                        index = savedIndex + 1;
                        // Stops once limit-1 pieces are out, so the rest becomes the last piece.
                        // For "a,b,c" split on "," with limit 2, "a" is yielded at index 0, the
                        // resume gives index 1 equal to 1, and the remainder "b,c" follows.
                        if (index == this.limit - 1 || !regexMatcher.find()) {
                            break remainder;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        sequenceScope = (SequenceScope) this.scope;
                        regexMatcher = this.regex.toPattern().matcher(this.input);
                        // With limit 1 or no match at all, the whole input is the only piece.
                        if (this.limit == 1 || !regexMatcher.find()) {
                            String whole = this.input.toString();
                            // position is set before yielding, so a resume lands in the step 1
                            // branch.
                            this.position = 1;
                            if (sequenceScope.yield(whole, this) == suspended) {
                                return suspended;
                            }
                            return Unit.INSTANCE;
                        }
                        index = 0;
                    }
                    do {
                        String piece = this.input.subSequence(startIndex, regexMatcher.start()).toString();
                        // State is saved before each yield so that a resume at step 2 can continue
                        // the loop.
                        this.scope = sequenceScope;
                        this.matcher = regexMatcher;
                        this.label = index;
                        this.position = 2;
                        if (sequenceScope.yield(piece, this) == suspended) {
                            return suspended;
                        }
                        // Reached when yield did not suspend, so the loop carries on without a
                        // resume.
                        startIndex = regexMatcher.end();
                        index = index + 1;
                    } while (index != this.limit - 1 && regexMatcher.find());
                }
                CharSequence text = this.input;
                // The text after the last match used. It is empty when the input ends with that
                // match, for example "a," on "," gives "a" and then an empty piece.
                String rest = text.subSequence(startIndex, text.length()).toString();
                // Matcher and scope are dropped before the last yield because step 3 needs
                // neither.
                this.scope = null;
                this.matcher = null;
                this.position = 3;
                if (sequenceScope.yield(rest, this) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1953: {
                Object p1 = args[0];
                Object p2 = args[1];
                // Builds a copy bound to the scope and completion and starts it at once.
                return ((RegexSplitSequence) create((SequenceScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
            default:
                return super.dispatch(opcode, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }

    public RegexSplitSequence(Regex regex, CharSequence input, int limit, Continuation completion) {
        super(2, completion);
        this.regex = regex;
        this.input = input;
        this.limit = limit;
    }
}
