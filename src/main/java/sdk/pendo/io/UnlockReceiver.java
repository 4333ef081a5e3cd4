/*
 * Broadcast receiver that launches the SDK once the device allows it. onReceive passes the context
 * and intent to dispatch, whose case 2 returns at once when no application is set. Otherwise it
 * checks whether the user is unlocked and whether the keyguard restricts input, then calls
 * PendoCore.launchSdk and unregisters itself when launch is allowed. An exception in either check
 * is caught and leads to the closing block of the case.
 */
package sdk.pendo.io;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.os.UserManagerCompat;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantsA;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.SemaphoreCancelHandler;

public class UnlockReceiver extends BroadcastReceiver {
    private Object dispatch(int msg, Object... args) {
        switch (msg % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 2: {
                Context context = (Context) args[0];
                // error records a failure in either try block; the closing block runs only when
                // one occurred, since each path without an exception returns earlier.
                Exception error = null;
                try {
                    if (PendoCore.getApplication() == null) {
                        return null;
                    }
                } catch (Exception e) {
                    error = e;
                }
                if (error == null) {
                    int userUnlocked = 0;
                    int msgFlags = 1;
                    int randomValue = RandomSource.nextInt();
                    int temp = RandomSource.nextInt();
                    // The first key is randomValue XOR 0xffffd96d, and the second is the
                    // complement of temp XOR 0x432a, both cut to 16 bits. The decoded text is the
                    // system-service name used for both KeyguardManager lookups.
                    String serviceName = SemaphoreCancelHandler.decodeString("", (short) ((randomValue | 0xffffd96d) & (~randomValue | (~0xffffd96d))), (short) (~-17195 & temp | ~temp & ~0x432a));
                    try {
                        if (context != null) {
                            KeyguardManager contextKeyguard = (KeyguardManager) context.getSystemService(serviceName);
                            // userUnlocked becomes 1 only when the passed context has an
                            // application context that reports an unlocked user.
                            if (context.getApplicationContext() != null
                                    && UserManagerCompat.isUserUnlocked(context.getApplicationContext())) {
                                userUnlocked = 1;
                            }
                        }
                        // without an unlocked user, fall back to the keyguard state of the application context
                        if (userUnlocked == 0) {
                            Context applicationContext = PendoCore.getApplication().getApplicationContext();
                            if (applicationContext != null) {
                                KeyguardManager keyguardManager = (KeyguardManager) applicationContext.getSystemService(serviceName);
                                if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                                    // A keyguard in restricted input mode sets msgFlags to 0 and
                                    // blocks launch; a null keyguard manager leaves it at 1.
                                    msgFlags = userUnlocked;
                                }
                            } else {
                                // A null application context also blocks launch.
                                msgFlags = userUnlocked;
                            }
                        } else {
                            // An unlocked user always keeps msgFlags at 1, so launch proceeds.
                            msgFlags = userUnlocked;
                        }
                        if (msgFlags != 0) {
                            PendoCore.launchSdk();
                            // Unregistering after launch stops later broadcasts from launching
                            // again.
                            PendoCore.getApplication().unregisterReceiver(this);
                        }
                        return null;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                error.getMessage();
                int seed = MersenneTwister.nextInt();
                // key is seed XOR 28468, since 0x6f34 is 28468, truncated to 16 bits.
                short key = (short) (~28468 & seed | ~seed & 0x6f34);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(codePoint);
                    int encoded = charClass.encodedLength(codePoint);
                    // Each character is lowered by three times the key plus its index; with key 1,
                    // the character at index 2 drops by 5.
                    int offset = key + key + key;
                    chars[index] = charClass.mapChar(encoded - (offset + index));
                    index++;
                }
                new String(chars, 0, index);
                return null;
            }
            default:
                return null;
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        dispatch(266260, context, intent);
    }

    public Object invokeByCode(int msg, Object... args) {
        return dispatch(msg, args);
    }
}
