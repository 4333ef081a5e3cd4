/*
 * Runs an Android foreground service that shows a download-style notification built from intent
 * extras, and tears it down on request. Every lifecycle callback and private helper forwards an
 * integer id and boxed arguments to one dispatch method, where a remainder picks the case body.
 * Among those bodies, one calls super.onCreate and looks up the notification manager, one reads an
 * int command from the start intent and hands 1 to a and 2 to b, one builds the notification and
 * enters the foreground, one stops it, and one creates a notification channel. State shared across
 * cases lives in the public fields, and the manager must be fetched before any channel is created.
 */
package com.google.android.play.core.assetpacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.android.play.core.internal.ag;

import app.flow.ConstantsA;
import app.flow.ConstantsB2;
import app.flow.ConstantsD;
import app.flow.ConstantsE;
import app.flow.ConstantsF;
import app.flow.ConstantsG;
import app.flow.KeyKeySourceC;
import app.flow.KeyTable;
import flow.ArrayChecks;
import app.flow.IterableArgumentChecker;
import app.flow.ArrayArgumentChecker;
import app.flow.StringDecoderC;
import app.flow.FormatDecryptor;
import app.flow.Lookup;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.Unscrambler;
import app.flow.StringDecoderB;

public class ExtractionForegroundService extends Service {
    public Context a;
    public i b;
    /**
     * Assigned from getSystemService in the case that calls super.onCreate; the channel case
     * dereferences it, so that case must run first.
     */
    public NotificationManager c;
    /**
     * Built once per instance from a decoded string; the start, stop and unknown-command cases all
     * pass text to it.
     */
    public final ag d = new ag(ArrayChecks.decryptString("", (short) (ConstantsD.nextInt() ^ 2897), (short) (ConstantsD.nextInt() ^ 28924)));

    @Override // android.app.Service
    public final void onCreate() {
        // Relies on this id's remainder selecting the case that calls super.onCreate; Android
        // throws SuperNotCalledException if super.onCreate never runs.
        dispatch(270238);
    }

    // Every entry point routes through here; the remainder of the call id selects the body.
    private Object dispatch(int method_id, Object... parameters) {
        // The modulus mixes a constant with a runtime seed, so the chosen case depends on that
        // seed; a remainder with no case returns null.
        switch (method_id % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 2:
                Intent intent = (Intent) parameters[0];
                // Locked on the service so a start and a stop cannot interleave their notification
                // and foreground changes.
                synchronized (this) {
                    // Title extra; a null result is replaced by a decoded default before it is set
                    // on the builder.
                    String stringExtra = intent.getStringExtra(ConstantsB2.decryptSecret("", (short) (KeyKeySourceC.getValue() ^ 18569)));
                    short subTextOffset = (short) (KeyKeySourceC.getValue() ^ 1052);
                    short subTextStep = (short) (KeyKeySourceC.getValue() ^ 28263);
                    // Each key loop reads chars from a CharReader, maps each through its
                    // CharCodec, subtracts or adds an offset mixed from the loop index and the
                    // shorts above, and decodes the result; the array holds one slot per source
                    // char.
                    int[] subTextKey = new int["".length()];
                    CharReader subTextIterator = new CharReader("");
                    int subTextIndex = 0;
                    while (subTextIterator.hasNext()) {
                        int nextChar = subTextIterator.nextChar();
                        CharCodec scheme = CharCodec.forCode(nextChar);
                        int codePointCount = scheme.codePointCount(nextChar);
                        short[] table = KeyTable.table;
                        // The offset is index times step plus offset, XORed with a KeyTable entry
                        // picked by index modulo the table length, so the table pattern repeats
                        // every table.length chars.
                        subTextKey[subTextIndex] = scheme.decodeChar(codePointCount - ((subTextIndex * subTextStep + subTextOffset) ^ table[subTextIndex % table.length]));
                        subTextIndex++;
                    }
                    String subTextExtra = intent.getStringExtra(new String(subTextKey, 0, subTextIndex));
                    short timeoutShift = (short) (ConstantsD.nextInt() ^ 7130);
                    int[] timeoutKey = new int[""
                            .length()];
                    CharReader timeoutIterator = new CharReader("");
                    int timeoutIndex = 0;
                    while (timeoutIterator.hasNext()) {
                        int nextChar = timeoutIterator.nextChar();
                        CharCodec scheme = CharCodec.forCode(nextChar);
                        timeoutKey[timeoutIndex] = scheme.decodeChar(scheme.codePointCount(nextChar) - (timeoutShift + timeoutShift + timeoutShift + timeoutIndex));
                        timeoutIndex++;
                    }
                    // Defaults to 600000 ms, ten minutes, when the extra is absent; it only takes
                    // effect through setTimeoutAfter on API 26+.
                    long longExtra = intent.getLongExtra(new String(timeoutKey, 0, timeoutIndex), 600000L);
                    short intentMask = (short) (ConstantsF.initAndGetInt() ^ -10874);
                    int[] intentKey = new int["".length()];
                    CharReader intentIterator = new CharReader("");
                    int intentIndex = 0;
                    while (intentIterator.hasNext()) {
                        int nextChar = intentIterator.nextChar();
                        CharCodec scheme = CharCodec.forCode(nextChar);
                        int codePointCount = scheme.codePointCount(nextChar);
                        int mixed = intentIndex ^ intentMask;
                        // (m & c) + (m | c) equals m + c, because the AND and OR together count
                        // every bit of both; e.g. m=5, c=3 gives 1 + 7 = 8.
                        intentKey[intentIndex] = scheme.decodeChar((mixed & codePointCount) + (mixed | codePointCount));
                        intentIndex++;
                    }
                    PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra(new String(intentKey, 0, intentIndex));
                    // API 26+ needs a channel id and honors the timeout; older builders have no
                    // channels and get minimum priority instead.
                    Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this.a, StringDecoderB.decode("", (short) (ConstantsF.initAndGetInt() ^ -23764), (short) (ConstantsF.initAndGetInt() ^ -16838))).setTimeoutAfter(longExtra) : new Notification.Builder(this.a).setPriority(Notification.PRIORITY_MIN);
                    if (pendingIntent != null) {
                        builder.setContentIntent(pendingIntent);
                    }
                    // Uses the system download icon and setOngoing(false), so the notification is
                    // not flagged as ongoing.
                    Notification.Builder ongoing = builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(false);
                    if (stringExtra == null) {
                        stringExtra = StringDecoderC.decodeText("", (short) (ConstantsE.nextInt() ^ 7634), (short) (ConstantsE.nextInt() ^ 16477));
                    }
                    Notification.Builder contentTitle = ongoing.setContentTitle(stringExtra);
                    if (subTextExtra == null) {
                        subTextExtra = IterableArgumentChecker.rotateString("", (short) (ConstantsA.getSeed() ^ 13305));
                    }
                    contentTitle.setSubText(subTextExtra);
                    // A nonzero color extra also sets visibility -1,
                    // Notification.VISIBILITY_SECRET, hiding it on a secure lock screen; 0 means
                    // no color and leaves both unset.
                    int intExtra = intent.getIntExtra(FormatDecryptor.decodeFormat("", (short) (ConstantsF.initAndGetInt() ^ -8137)), 0);
                    if (intExtra != 0) {
                        builder.setColor(intExtra).setVisibility(-1);
                    }
                    // Built before startForeground, which needs a finished Notification.
                    Notification notification = builder.build();
                    ag stateUpdater = this.d;
                    short messageBase = (short) (ArrayArgumentChecker.getValue() ^ 0xffffc244);
                    short messageStep = (short) (ArrayArgumentChecker.getValue() ^ 0xfffff69b);
                    int[] startMessage = new int[""
                            .length()];
                    CharReader messageIterator = new CharReader("");
                    int messageIndex = 0;
                    while (messageIterator.hasNext()) {
                        int nextChar = messageIterator.nextChar();
                        CharCodec scheme = CharCodec.forCode(nextChar);
                        int codePointCount = scheme.codePointCount(nextChar);
                        short[] table = KeyTable.table;
                        startMessage[messageIndex] = scheme.decodeChar((table[messageIndex % table.length] ^ (messageBase + messageBase + messageIndex * messageStep)) + codePointCount);
                        messageIndex++;
                    }
                    stateUpdater.d(new String(startMessage, 0, messageIndex));
                    // The flag on b is raised before entering the foreground and cleared in the
                    // stop case before leaving it.
                    this.b.a(true);
                    // Guarded because NotificationChannel exists only from API 26; c receives the
                    // channel-name extra, which may be null.
                    if (Build.VERSION.SDK_INT >= 26) {
                        c(intent.getStringExtra(Lookup.decodeString("", (short) (ConstantsG.getValue() ^ -31569))));
                    }
                    // The stop case's stopForeground(true) removes the notification posted here.
                    startForeground(-1883842196, notification);
                }
                return null;
            case 3:
                synchronized (this) {
                    ag stateUpdater = this.d;
                    stateUpdater.d(ArrayChecks.decodeText("", (short) (ConstantsF.initAndGetInt() ^ -14188)));
                    this.b.a(false);
                    // Passing true removes the notification; stopSelf with no argument then ends
                    // the service regardless of pending start ids.
                    stopForeground(true);
                    stopSelf();
                }
                return null;
            case 4:
                String channelName = (String) parameters[0];
                synchronized (this) {
                    // A null name is replaced by a decoded default before the channel is built.
                    if (channelName == null) {
                        short nameKey = (short) (ConstantsD.nextInt() ^ 18617);
                        int[] defaultName = new int["".length()];
                        CharReader nameIterator = new CharReader("");
                        int nameIndex = 0;
                        while (nameIterator.hasNext()) {
                            int nextChar = nameIterator.nextChar();
                            CharCodec scheme = CharCodec.forCode(nextChar);
                            // (i | k) & (~i | ~k) is i XOR k; e.g. i=6, k=3 gives 7 & ~2 = 5,
                            // which is 6 ^ 3.
                            defaultName[nameIndex] = scheme.decodeChar(scheme.codePointCount(nextChar) - ((nameIndex | nameKey) & (~nameIndex | ~nameKey)));
                            nameIndex++;
                        }
                        channelName = new String(defaultName, 0, nameIndex);
                    }
                    // Importance 2 is NotificationManager.IMPORTANCE_LOW; on API 26+ a
                    // notification only posts if the Builder's channel id in the start case names
                    // an existing channel.
                    this.c.createNotificationChannel(new NotificationChannel(Unscrambler.unscramble("", (short) (ConstantsE.nextInt() ^ 6417), (short) (ConstantsE.nextInt() ^ 0x61cf)), channelName, 2));
                }
                return null;
            case 5:
                Intent bindIntent = (Intent) parameters[0];
                // Binding is not supported: this case returns null, so bindService callers get no
                // IBinder.
                return null;
            case 6:
                super.onCreate();
                ck.j(getApplicationContext()).c(this);
                Context context = this.a;
                short serviceKey = (short) (ConstantsA.getSeed() ^ 23382);
                int[] serviceName = new int["".length()];
                CharReader serviceIterator = new CharReader("");
                int serviceIndex = 0;
                while (serviceIterator.hasNext()) {
                    int nextChar = serviceIterator.nextChar();
                    CharCodec scheme = CharCodec.forCode(nextChar);
                    int codePointCount = scheme.codePointCount(nextChar);
                    // The offset is twice the key plus the index.
                    serviceName[serviceIndex] = scheme.decodeChar(codePointCount - (serviceKey + serviceKey + serviceIndex));
                    serviceIndex++;
                }
                // The cast assumes the decoded name yields a NotificationManager; any other
                // service object would throw ClassCastException here.
                this.c = (NotificationManager) context.getSystemService(new String(serviceName, 0, serviceIndex));
                return null;
            case 7:
                Intent startIntent = (Intent) parameters[0];
                ((Integer) parameters[1]).intValue();
                ((Integer) parameters[2]).intValue();
                short commandBase = (short) (ConstantsG.getValue() ^ -28564);
                short commandStep = (short) (ConstantsG.getValue() ^ -15020);
                int[] commandKey = new int["".length()];
                CharReader commandIterator = new CharReader("");
                int commandIndex = 0;
                while (commandIterator.hasNext()) {
                    int nextChar = commandIterator.nextChar();
                    CharCodec scheme = CharCodec.forCode(nextChar);
                    int codePointCount = scheme.codePointCount(nextChar);
                    int mixed = (commandIndex * commandStep) ^ commandBase;
                    commandKey[commandIndex] = scheme.decodeChar((mixed & codePointCount) + (mixed | codePointCount));
                    commandIndex++;
                }
                // Yields 0 when the extra is missing, which falls through to the unknown-command
                // branch.
                int command = startIntent.getIntExtra(new String(commandKey, 0, commandIndex), 0);
                if (command == 1) {
                    a(startIntent);
                    // 2 is Service.START_NOT_STICKY: after being killed, the system does not
                    // recreate the service unless new start intents are pending.
                    return 2;
                }
                if (command == 2) {
                    b();
                    return 2;
                }
                ag stateUpdater = this.d;
                // The command is boxed as the sole format argument for the decoded message passed
                // to b.
                Object[] formatArgs = {Integer.valueOf(command)};
                short formatKey = (short) (ConstantsA.getSeed() ^ 10261);
                int[] commandMessage = new int["".length()];
                CharReader formatIterator = new CharReader("");
                int formatIndex = 0;
                while (formatIterator.hasNext()) {
                    int nextChar = formatIterator.nextChar();
                    CharCodec scheme = CharCodec.forCode(nextChar);
                    commandMessage[formatIndex] = scheme.decodeChar(scheme.codePointCount(nextChar) - (formatKey + formatIndex));
                    formatIndex++;
                }
                stateUpdater.b(new String(commandMessage, 0, formatIndex), formatArgs);
                // Unknown commands still return START_NOT_STICKY, after their message is handed to
                // the ag instance.
                return 2;
            default:
                return null;
        }
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Unboxes dispatch's result, so the selected case must return an Integer; a null from an
        // unmatched id would throw NullPointerException.
        return ((Integer) dispatch(325875, intent, Integer.valueOf(flags), Integer.valueOf(startId))).intValue();
    }

    @Override // android.app.Service
    @Nullable
    public final IBinder onBind(Intent intent) {
        // The cast accepts the null that dispatch returns.
        return (IBinder) dispatch(59615, intent);
    }

    private final void a(Intent intent) {
        dispatch(306000, intent);
    }

    private final void c(String str) {
        dispatch(107302, str);
    }

    private final void b() {
        dispatch(162937, new Object[0]);
    }

    /**
     * Public route to dispatch with any id; ids whose remainder matches no case return null.
     */
    public Object invoke(int method_id, Object... parameters) {
        return dispatch(method_id, parameters);
    }
}
