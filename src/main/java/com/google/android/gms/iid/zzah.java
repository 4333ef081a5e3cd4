/*
 * BroadcastReceiver that relays each received Intent to the zzaf callback's zzh. Before relaying,
 * when the decoded tag is loggable at DEBUG, it rebuilds a message string character by character.
 * The relay happens whether or not that branch runs. The Context argument is not used.
 */
package com.google.android.gms.iid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ReceiverTagDecoder;
import app.flow.ReceiverTagSeed;
import app.flow.SeedState;

public final class zzah extends BroadcastReceiver {
    public final zzaf zzdc;

    public zzah(zzaf callback) {
        this.zzdc = callback;
    }

    private Object dispatchReceive(int method, Object... args) {
        switch (method % (0x3A11B7A ^ SeedState.getSeed())) {
            case 2: {
                Context context = (Context) args[0];
                Intent intent = (Intent) args[1];
                int tagSeed = ReceiverTagSeed.getSeed();
                // As an int, -29176 is 0xffff8e08, so the tag key is tagSeed XOR that constant,
                // taken as a short.
                if (Log.isLoggable(ReceiverTagDecoder.decode("", (short) ((tagSeed | 0xffff8e08) & (~tagSeed | ~-29176))), Log.DEBUG)) {
                    int seed = SeedState.getSeed();
                    // 29235 is 0x7233, so this is seed XOR 0x7233.
                    short messageKey = (short) ((seed | 0x7233) & (~seed | ~29235));
                    int[] messageChars = new int["".length()];
                    CharReader iterator = new CharReader("");
                    int messageLength = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        // The shift is the key XOR the index; e.g. key 6 and index 3 give 5.
                        int shift = (messageKey | messageLength) & (~messageKey | ~messageLength);
                        // (a & b) + (a | b) equals a + b, so the stored value is shift plus
                        // decoded; e.g. 5 and 9 give 1 + 13 = 14.
                        messageChars[messageLength] = codec.encode((shift & decoded) + (shift | decoded));
                        int carry = 1;
                        // Adds 1 to messageLength by XOR and carry, which advances both the write
                        // index and the next character's shift.
                        while (carry != 0) {
                            int sum = messageLength ^ carry;
                            carry = (messageLength & carry) << 1;
                            messageLength = sum;
                        }
                    }
                    new String(messageChars, 0, messageLength);
                }
                // Sits outside the logging branch, so every intent reaching this case is
                // forwarded.
                zzdc.zzh(intent);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        dispatchReceive(230494, context, intent);
    }

    public Object dispatch(int controlFlowKey, Object... args) {
        return dispatchReceive(controlFlowKey, args);
    }
}
