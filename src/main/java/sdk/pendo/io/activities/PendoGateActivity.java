/*
 * Forwards the user to an app screen and then closes itself. onCreate subscribes to a session-id
 * stream only when the incoming URI host matches a decoded text, then openDeepLink starts an
 * Intent and finish runs. findLaunchIntent takes that Intent from the tracker's top or last
 * activity, and otherwise gets it from a package-manager method resolved by reflection. Strings
 * for reflection, logging and the request are built at run time by character loops and decoder
 * helpers. A result that arrives later reaches handleLink through PendoGateActivityLinkHandler.
 */
package sdk.pendo.io.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CombineFlow;
import app.flow.ConstantSource;
import app.flow.KeySource;
import app.flow.KeyTable;
import app.flow.MixSource;
import app.flow.NameDecoder;
import app.flow.PayloadLoader;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.TextDecoder;
import app.flow.TransformingCollector5;

import sdk.pendo.io.l5.i;
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.socket.SocketConnectionManager;

/**
 * This activity opens up the target activity using an Intent, then finishes.
 */
public final class PendoGateActivity extends Activity {
    /**
     * Static bridge so PendoGateActivityLinkHandler, a separate class, can reach the private
     * handleLink.
     */
    public static void $r8$lambda$KC_k07tNAoBj_Z5qU5TS6nGToYY(PendoGateActivity activity, String result) {
        activity.handleLink(result);
    }

    private void openDeepLink() {
        final Intent launchIntent = findLaunchIntent();

        // A null Intent, such as a null result from the reflected call, skips startActivity.
        if (launchIntent != null) {
            try {
                // Exceptions from refresh are swallowed so they do not stop startActivity.
                PayloadLoader.refresh();
            } catch (Exception ignore) {
            }
            startActivity(launchIntent);
        } else {
            // The decoded texts below are not used.
            short first = (short) (KeySource.value() ^ 0xffffc18f);
            int seed = KeySource.value();
            TextDecoder.decode("", first, (short) ((seed | 0xffffddff) & (~seed | ~-8705)));
            short shift = (short) (KeySource.value() ^ 0xffffb97b);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                int value = charClass.decode(codePoint);
                int sum = shift;
                int carry = shift;
                // Ripple addition through XOR and shifted AND, which leaves sum at 2 * shift; for
                // shift 3 the pair (3,3) becomes (0,6), then (6,0), so sum is 6.
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codePoints[index] = charClass.encode(value - (sum + index));
                // Equals index + 1, because (a & 1) + (a | 1) is a + 1; for index 2 this gives 0 +
                // 3 = 3.
                index = (index & 1) + (index | 1);
            }
            new String(codePoints, 0, index);
        }
    }

    private Intent findLaunchIntent() {
        try {
            Activity rootActivity;
            // Prefers the tracked top activity and falls back to the last activity only when no
            // top activity is reported.
            if (ActivityLifecycleTracker2.getInstance().getTopActivity() != null) {
                rootActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();
            } else {
                rootActivity = ActivityLifecycleTracker2.getInstance().getLastActivity();
            }

            // Reusing the host activity's own Intent avoids the reflective lookup below.
            if (rootActivity != null &&
                    rootActivity.getIntent() != null) {
                return rootActivity.getIntent();
            }

            // Falls back to an Intent obtained reflectively from the package manager.
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            int seed = RandomSource.value();
            // (seed | c) & (~seed | ~c) is seed XOR c.
            short base = (short) ((seed | 0x4b1e) & (~seed | ~19230));
            short step = (short) (RandomSource.value() ^ 0x2d68);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                int value = charClass.decode(codePoint);
                short[] keys = KeyTable.KEYS;
                short key = keys[index % keys.length];
                int sum = base;
                int carry = base;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                // Addition binds tighter than XOR, so mask is key ^ (sum + index * step), where
                // key cycles through KeyTable.KEYS by index modulo its length.
                int mask = key ^ sum + index * step;
                // (mask & value) + (mask | value) equals mask + value.
                codePoints[index] = charClass.encode((mask & value) + (mask | value));
                index++;
            }
            Class<?> managerClass = Class.forName(new String(codePoints, 0, index));

            Class<?>[] parameterTypes = new Class<?>[1];
            int typeSeed = StateTableRandom.value();
            // The same XOR identity, written as (~c & seed) | (~seed & c).
            short shift = (short) (~30925 & typeSeed | ~typeSeed & 0x78cd);
            int[] typeCodePoints = new int["".length()];
            CharReader typeReader = new CharReader("");
            int typeIndex = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                int value = charClass.decode(codePoint);
                // (s & s) + (s | s) + s is 3 * s, so each character starts from 3 * shift +
                // typeIndex before the loop adds value.
                int sum = (shift & shift) + (shift | shift) + shift + typeIndex;
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (sum & value) << 1;
                    sum = partial;
                }
                typeCodePoints[typeIndex] = charClass.encode(sum);
                typeIndex++;
            }
            parameterTypes[0] = Class.forName(new String(typeCodePoints, 0, typeIndex));

            // The package name is the single argument and matches the one parameter type built
            // above.
            Object[] arguments = {packageName};
            int nameSeed = ConstantSource.value();
            Method method = managerClass.getMethod(NameDecoder.decode("",
                    (short) ((nameSeed | 0xffff8d89) & (~nameSeed | ~-29303))), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(packageManager, arguments);
            } catch (InvocationTargetException e) {
                // Unwraps the invoked method's own exception, so callers see it instead of the
                // reflection wrapper.
                throw e.getCause();
            }
            // A non-Intent result throws ClassCastException, which the outer catch passes on.
            return (Intent) result;
        } catch (Throwable throwable) {
            // Every Throwable, checked or unchecked, leaves through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing URI or a non-matching host skips the subscription, but the deep link is still
        // opened.
        Uri data = getIntent().getData();
        if (data != null) {
            final String sessionResult = data.getHost();
            int seed = KeySource.value();
            if (CombineFlow.decryptString("", (short) (~-11915 & seed | ~seed & ~0x2e8a)).equals(sessionResult)) {
                subscribeForLink();
            }
        }
        // Runs whether or not the subscription started, and finish follows at once, so this
        // activity closes right after starting the target.
        openDeepLink();
        finish();
    }

    private void subscribeForLink() {
        i<String> request = NetworkClient.observeSessionId().g();
        PendoGateActivityLinkHandler linkHandler = new PendoGateActivityLinkHandler(this);
        int seed = MixSource.value();
        // CallbackObserver pairs the link handler with a decoded text and is passed to the
        // request's a method.
        request.a(CallbackObserver.create(linkHandler,
                ShortArraySequence.decodeString("", (short) ((seed | 0xffffd81e) & (~seed | ~-10210)), (short) (MixSource.value() ^ 0xffffaed3))));
    }

    private void handleLink(final String result) {
        // A null or empty result does nothing.
        if (!TextUtils.isEmpty(result)) {
            // Stores the full incoming URI string rather than the received result, then logs and
            // disconnects the socket.
            DebugModeManager.saveSessionKey(getIntent().getDataString());
            int seed = SeedState.value();
            PendoLogger.d(TransformingCollector5.decodeString("", (short) (~16229 & seed | ~seed & 0x3f65)));
            SocketConnectionManager.INSTANCE.disconnect();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat the throw as unchecked; the method never
        // returns normally, and its return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
