/*
 * Routes every Android activity lifecycle callback through one integer-keyed dispatcher. Each
 * callback passes a fixed id and its arguments to dispatchEvent, which reduces the id by a modulus
 * taken from SeedState at run time and switches on the remainder. Handlers log the activity name,
 * send a matching ActivityEvent to ActivityLifecycleTracker2, cache the activity and event in
 * PageCacheManager, and update shared state: startedCount, resumeFlag, connectivity registration
 * and the Hub. The singleton comes from dispatchStatic, which creates it lazily under the class
 * lock.
 */
package sdk.pendo.io.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.KeyDecoder;
import app.flow.LabelDecoder;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.SeedState;
import app.flow.TextDecoder;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.capture2.DebugModeManager;
import com.trello.rxlifecycle4.android.ActivityEvent;
import sdk.pendo.io.guide.ConnectivityMonitor;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.events.Hub;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile, so a thread reading the reference sees a fully built object once dispatchStatic
     * has assigned it under the class lock.
     */
    public static volatile ActivityLifecycleTracker instance;
    /**
     * Shared across threads; one handler increments it and another decrements it, and a decrement
     * that reaches zero triggers the session-end check.
     */
    public static final AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * One-shot flag read and cleared by getAndSet in the handler that takes an activity and a
     * boolean; that handler stores the caller's boolean back into it at its end.
     */
    public static final AtomicBoolean resumeFlag = new AtomicBoolean(false);

    /**
     * Yields null whenever the reduced id misses the creating case, so callers must handle a null
     * instance.
     */
    public static ActivityLifecycleTracker getInstance() {

        return (ActivityLifecycleTracker) dispatchStatic(242418);
    }

    public void trackActivity(Activity activity, boolean bool) {

        dispatchEvent(71533, activity, bool);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        dispatchEvent(308260, activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        dispatchEvent(288392, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        dispatchEvent(344029, activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        dispatchEvent(248670, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        dispatchEvent(34075, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        dispatchEvent(45998, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        dispatchEvent(296362, activity);
    }

    private void releaseActivity(Activity activity) {

        dispatchEvent(3979, activity);
    }

    private void resetState() {

        dispatchEvent(325874);
    }

    /**
     * Lets outside code run any handler by raw id; the arguments must match the casts in the case
     * selected, or a ClassCastException or ArrayIndexOutOfBoundsException follows.
     */
    public Object invoke(int id, Object... args) {

        return dispatchEvent(id, args);
    }

    // The call id, reduced by a runtime modulus, selects the handler.
    public static Object dispatchStatic(int id, Object... args) {

        // The divisor is recomputed on every call from SeedState, so which case a given id reaches
        // depends on the seed value at run time.
        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {

            case 4:
                // Holding the class lock makes the null check and the creation one step, so
                // concurrent first callers cannot build two instances.
                synchronized (ActivityLifecycleTracker.class) {

                    if (instance == null) {

                        instance = new ActivityLifecycleTracker();
                    }
                    return instance;
                }

            default:
                return null;
        }
    }

    /**
     * Every case returns null, including the default for an unmatched remainder, so this runs only
     * for its side effects.
     */
    private Object dispatchEvent(int id, Object... args) {

        switch (id % (0x3a11b7a ^ SeedState.getSeed())) {

            case 1: {

                Activity activity = (Activity) args[0];
                boolean flagValue = (Boolean) args[1];

                // Decodes the log prefix character by character.
                StringBuilder builder = new StringBuilder();
                int seed = SeedState.getSeed();
                // The expression equals seed XOR 0x1119, cut to 16 bits.
                short key = (short) (~4377 & seed | ~seed & 0x1119);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.forChar(ch);
                    // Each character is shifted down by key XOR its position, then re-encoded by
                    // the codec class that matches that character.
                    codes[length] = charClass.encode(charClass.decode(ch) - (~length & key | ~key & length));
                    // Adds one to length by bitwise carrying.
                    int carry = 1;
                    while (carry != 0) {
                        int sum = length ^ carry;
                        carry = (length & carry) << 1;
                        length = sum;
                    }
                }
                PendoLogger.i(builder.append(new String(codes, 0, length)).append(activity.getLocalClassName()).toString());

                // The current top activity is read before it is replaced below, so the skip test
                // compares against the previous value.
                Activity topActivity = ActivityLifecycleTracker2.getInstance().getTopActivity();
                AtomicBoolean flag = resumeFlag;
                // getAndSet always runs first and clears the flag. The handler stops early only
                // when the flag was set and this same activity is still on top, which keeps a
                // repeated resume from sending RESUME twice.
                if (flag.getAndSet(false) && topActivity != null && topActivity == activity) {
                    break;
                }
                // The order here is: replace the top activity, signal started, send RESUME, then
                // mark the app as in the foreground.
                ActivityLifecycleTracker2.getInstance().setTopActivity(activity);
                ActivityLifecycleTracker2.getInstance().onActivityStarted(activity);
                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.RESUME;
                tracker.dispatchEvent(event);
                ActivityLifecycleTracker2.getInstance().setForeground(true);
                PageCacheManager.getInstance().cacheActivity(activity, event);
                ConnectivityMonitor.register(activity.getApplicationContext());
                // Stores the caller's flag so the next call through this handler can use it.
                flag.set(flagValue);
                break;
            }

            case 5: {

                Activity activity = (Activity) args[0];
                AtomicInteger count = startedCount;
                // The counter is decremented before the test, so zero means this was the last
                // started activity.
                count.decrementAndGet();

                // The session ends only if options exist, auto session-end detection is on, no
                // started activity remains, the SDK is running, and the stop is not a
                // configuration change. For example, with two activities started, one stop leaves
                // the count at 1 and nothing ends. A rotation that reaches zero is also skipped.
                if (PendoCore.getOptions() != null
                        && PendoCore.getOptions().getEnableAutoSessionEndDetection()
                        && count.get() == 0
                        && PendoCore.isStarted()
                        && activity != null
                        && !activity.isChangingConfigurations()) {

                    // The Hub is reset before the SDK is stopped.
                    Hub.getInstance().reset();
                    PendoCore.stopSdk();
                }
                break;
            }

            case 6:

                // Counterpart of the decrement above; the two must stay balanced for the zero test
                // to mean no activity is started.
                startedCount.incrementAndGet();
                break;

            case 2262: {

                Activity activity = (Activity) args[0];
                Bundle bundle = (Bundle) args[1];
                int seed = ConstantSource.getSeed();

                // The decoded prefix is joined to the activity's local class name for the log
                // line.
                PendoLogger.i(NameDecoder.decode("", (short) ((seed | 0xffffa478) & (~seed | ~-23432)),
                        (short) (ConstantSource.getSeed() ^ 0xffff8c7a)) + activity.getLocalClassName());

                // Debug mode is switched on when the local class name contains the decoded marker.
                if (activity.getLocalClassName()
                        .contains(KeyDecoder.decode("",
                        (short) (RandomSource.getSeed() ^ 0xffffb18b)))) {

                    DebugModeManager.setDebugMode(true);
                }

                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.CREATE;
                tracker.dispatchEvent(event);

                PageCacheManager.getInstance().cacheActivity(activity, event);
                // The state reset runs only after CREATE has been sent and cached.
                resetState();
                break;
            }

            case 2264: {

                Activity activity = (Activity) args[0];
                int seed = ConstantSource.getSeed();
                int secondSeed = ConstantSource.getSeed();

                PendoLogger.i(TextDecoder.decode("",
                        (short) ((seed | 0xffffd496) & (~seed | ~-11114)), (short) (~-24058 & secondSeed | ~secondSeed & ~0x5df9))
                        + activity.getLocalClassName());
                // The tracker is told of the destroy by class name before the DESTROY event goes
                // out.
                ActivityLifecycleTracker2.getInstance().onActivityDestroyed(activity.getLocalClassName());

                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.DESTROY;
                tracker.dispatchEvent(event);

                PageCacheManager.getInstance().cacheActivity(activity, event);
                // The activity is released last, after the DESTROY event has been cached.
                releaseActivity(activity);
                break;
            }

            case 2265: {

                Activity activity = (Activity) args[0];

                // Decodes the log prefix character by character.
                StringBuilder builder = new StringBuilder();
                int seed = SeedState.getSeed();
                // The key equals seed XOR 0x6659, cut to 16 bits. Below, each character is shifted
                // down by the key plus its position.
                short key = (short) (~26201 & seed | ~seed & 0x6659);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.forChar(ch);
                    codes[length] = charClass.encode(charClass.decode(ch) - (key + length));
                    // Adds one to length by bitwise carrying.
                    int carry = 1;
                    while (carry != 0) {
                        int sum = length ^ carry;
                        carry = (length & carry) << 1;
                        length = sum;
                    }
                }
                PendoLogger.i(builder.append(new String(codes, 0, length)).append(activity.getLocalClassName()).toString());

                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.PAUSE;
                tracker.dispatchEvent(event);

                // After PAUSE, the tracker is told the activity stopped, and the Hub records the
                // fully qualified class name, not the local name used in the log.
                ActivityLifecycleTracker2.getInstance().onActivityStopped(activity);
                Hub.getInstance().recordScreen(activity.getClass().getName());

                PageCacheManager.getInstance().cacheActivity(activity, event);
                // Undoes the ConnectivityMonitor.register made in the handler that sets the top
                // activity.
                ConnectivityMonitor.unregister(activity.getApplicationContext());
                break;
            }

            case 2282:

                // Re-enters the dispatcher through trackActivity with the flag forced to false.
                trackActivity((Activity) args[0], false);
                break;

            case 2283: {

                Activity activity = (Activity) args[0];
                Bundle bundle = (Bundle) args[1];

                // Logs only the local class name; this case sends no event and does no caching.
                PendoLogger.i(activity.getLocalClassName());
                break;
            }

            case 2284: {

                Activity activity = (Activity) args[0];
                int seed = RandomSource.getSeed();

                PendoLogger.i(LabelDecoder.decode("", (short) (~-29796 & seed | ~seed & ~0x7463),
                        (short) (RandomSource.getSeed() ^ 0xffffbf1b)) + activity.getLocalClassName());
                // The Hub is activated before START is sent.
                Hub.getInstance().activate();

                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.START;
                tracker.dispatchEvent(event);

                PageCacheManager.getInstance().cacheActivity(activity, event);
                break;
            }

            case 2286: {

                Activity activity = (Activity) args[0];

                // Decodes the log prefix character by character.
                StringBuilder builder = new StringBuilder();
                int seed = ConstantSource.getSeed();
                short key = (short) ((seed | 0xffffa6c5) & (~seed | ~-22843));
                int secondSeed = ConstantSource.getSeed();
                short offset = (short) (~-6168 & secondSeed | ~secondSeed & ~0x1817);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.forChar(ch);
                    int decoded = charClass.decode(ch);
                    // Adds length to key by bitwise carrying.
                    int sum = key;
                    int carry = length;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Each code is decoded value plus key plus position minus offset, so the shift
                    // grows by one per character.
                    codes[length] = charClass.encode(sum + decoded - offset);
                    length++;
                }
                PendoLogger.i(builder.append(new String(codes, 0, length)).append(activity.getLocalClassName()).toString());

                // STOP goes to the tracker and then to the cache, the same order the other
                // handlers use.
                ActivityLifecycleTracker2 tracker = ActivityLifecycleTracker2.getInstance();
                ActivityEvent event = ActivityEvent.STOP;
                tracker.dispatchEvent(event);

                PageCacheManager.getInstance().cacheActivity(activity, event);
                break;
            }

            default:
                return null;
        }
        return null;
    }

}
