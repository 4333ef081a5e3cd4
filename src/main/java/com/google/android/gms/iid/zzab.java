/*
 * Handles a result bundle for a request: zzh pulls a nested bundle out of the result, substitutes
 * Bundle.EMPTY when it is missing, and passes it to zzcq's setResult, while case 3, reached
 * through zzw, answers false. Both methods go through dispatchResult, which picks a case from its
 * key modulo a constant mixed with SeedState's seed. Keys that match no case are reduced and
 * handed to the superclass dispatch. The lookup key and the text pieces are rebuilt character by
 * character with CharCodec before use.
 */
package com.google.android.gms.iid;

import android.os.Bundle;
import android.util.Log;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyTable;
import app.flow.PrefixSeed;
import app.flow.SeedState;
import app.flow.SuffixDecoder;
import app.flow.SuffixSeed;
import app.flow.TagDecoder;
import app.flow.TagSeed;

public final class zzab extends zzz {

    public zzab(int what, int id, Bundle content) {
        super(what, 1, content);
    }

    private Object dispatchResult(int method, Object... args) {
        Boolean f = null;
        int key = method % (0x3A11B7A ^ SeedState.getSeed());
        switch (key) {
            case 2: {
                Bundle bundle = (Bundle) args[0];
                // Decode the key of the nested result bundle.
                int seed = SeedState.getSeed();
                // Equal to seed XOR 0x420, since 1056 is 0x420; the low 16 bits become the
                // per-character shift base.
                short keyShift = (short) (~1056 & seed | ~seed & 0x420);
                int[] keyChars = new int["".length()];
                CharReader keyIterator = new CharReader("");
                int keyLength = 0;
                while (keyIterator.hasNext()) {
                    int codePoint = keyIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    int shift = keyShift;
                    int carry = keyLength;
                    // Adds the character index to the shift with XOR and carry instead of +; e.g.
                    // shift 5 and index 3 give 6 carry 2, then 4 carry 4, then 0 carry 8, then 8.
                    while (carry != 0) {
                        int sum = shift ^ carry;
                        carry = (shift & carry) << 1;
                        shift = sum;
                    }
                    // Each character is its decoded value plus the base plus its index, re-encoded
                    // with the same codec that decoded it.
                    keyChars[keyLength] = codec.encode(shift + decoded);
                    keyLength++;
                }
                Bundle data = bundle.getBundle(new String(keyChars, 0, keyLength));
                // A missing nested bundle becomes Bundle.EMPTY, so setResult never receives null
                // from this case.
                if (data == null) {
                    data = Bundle.EMPTY;
                }
                int tagSeed = TagSeed.getSeed();
                // Level 3 equals Log.DEBUG; the tag's key term reduces to tagSeed XOR 0x999, as
                // 2457 is 0x999.
                if (Log.isLoggable(TagDecoder.decode("",
                        (short) ((tagSeed | 0x999) & (~tagSeed | ~2457))), 3)) {
                    String self = String.valueOf(this);
                    String dataText = String.valueOf(data);
                    int length = self.length();
                    // (length & 16) + (length | 16) equals length + 16, e.g. 21 gives 16 + 21 =
                    // 37, so capacity is this object's text length plus 16 plus the data text
                    // length.
                    int capacity = (length & 0x10) + (length | 0x10) + dataText.length();
                    StringBuilder builder = new StringBuilder(capacity);
                    int prefixSeed = PrefixSeed.getSeed();
                    // As an int, -24622 is 0xffff9fd2, so this is prefixSeed XOR that constant,
                    // truncated to a short.
                    short prefixBase = (short) ((prefixSeed | 0xffff9fd2) & (~prefixSeed | ~-24622));
                    int stepSeed = PrefixSeed.getSeed();
                    short prefixStep = (short) (~-12044 & stepSeed | ~stepSeed & ~0x2f0b);
                    int[] prefixChars = new int["".length()];
                    CharReader prefixIterator = new CharReader("");
                    int prefixLength = 0;
                    while (prefixIterator.hasNext()) {
                        int codePoint = prefixIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] keys = KeyTable.keys;
                        short tableKey = keys[prefixLength % keys.length];
                        // offset starts at prefixBase and the loop adds prefixBase again, so it
                        // begins at twice the base; e.g. base 3 gives 6.
                        int offset = prefixBase;
                        int carry = prefixBase;
                        while (carry != 0) {
                            int sum = offset ^ carry;
                            carry = (offset & carry) << 1;
                            offset = sum;
                        }
                        // Adds index times step, so character i uses 2*base + i*step.
                        int step = prefixLength * prefixStep;
                        while (step != 0) {
                            int sum = offset ^ step;
                            step = (offset & step) << 1;
                            offset = sum;
                        }
                        // (a | b) & (~a | ~b) is a XOR b: the table key, cycled by index, is XORed
                        // with the offset, and the decoded value is then added.
                        prefixChars[prefixLength] = codec.encode(((tableKey | offset) & (~tableKey | ~offset)) + decoded);
                        prefixLength++;
                    }
                    // Joins the prefix, this object's text, a decoded suffix and the data text in
                    // that order.
                    builder.append(new String(prefixChars, 0, prefixLength)).append(self)
                            .append(SuffixDecoder.decode("", (short) (SuffixSeed.getSeed() ^ 0x5b27))).append(dataText)
                            .toString();
                }
                // Runs after the debug branch whether or not that branch was taken.
                zzcq.setResult(data);
                break;
            }
            case 3:
                f = false;
                break;
            default:
                // Unmatched keys reach the superclass already reduced by the modulus.
                return super.dispatch(key, args);
        }
        return f;
    }

    @Override
    public final void zzh(Bundle result) {
        dispatchResult(143066, result);
    }

    @Override
    public final boolean zzw() {
        // Unboxing throws NullPointerException if the chosen case leaves f null, as the bundle
        // case does.
        return (Boolean) dispatchResult(337793);
    }

    @Override
    public Object dispatch(int controlFlowKey, Object... args) {
        return this.dispatchResult(controlFlowKey, args);
    }
}
