/*
 * Tracks network connectivity through static state shared by the whole process. The state is a
 * BehaviorSubject of Booleans, which subscribers reach through a ConnectedPredicate filter, plus
 * at most one BroadcastReceiver that is registered and unregistered under the class lock. Each
 * public method hands its arguments to dispatch, which picks a case from the id modulo a
 * seed-mixed value. Once registered, ConnectivityReceiver pushes true into the subject whenever
 * isConnected reports a connection. subscribe delivers those values to a Sink, with subscription
 * and observation both on the a.b() scheduler. Call register before expecting emissions, and call
 * unregister with a context that can release the receiver.
 */
package sdk.pendo.io.guide;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.flow.ActionDecoder;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DualKeyDecoder;
import app.flow.FlagDecoder;
import app.flow.FlagKeyState;
import app.flow.LogKeyState;
import app.flow.MessageDecoder;
import app.flow.SeedState;
import app.flow.StringKeyState;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.j6.a;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import sdk.pendo.io.logging.PendoLogger;
import io.reactivex.rxjava3.disposables.Disposable;
import sdk.pendo.io.functional.Sink;

public final class ConnectivityMonitor {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. This one starts empty, so
     * subscribers see nothing until something calls onNext.
     */
    public static BehaviorSubject<Boolean> connectivitySubject = BehaviorSubject.create();
    /**
     * Null means no receiver is registered. register checks this to avoid adding a duplicate, and
     * unregister checks it to act only once.
     */
    public static BroadcastReceiver connectivityReceiver;

    @SuppressLint("MissingPermission")
    public static NetworkInfo getNetworkInfo(Context context) {
        return (NetworkInfo) dispatch(
                294078,
                context
        );
    }

    public static BehaviorSubject getConnectivitySubject() {
        return (BehaviorSubject) dispatch(
                230495
        );
    }

    public static sdk.pendo.io.p5.b subscribe(Sink<Boolean> sink) {
        return sdk.pendo.io.p5.b.of((Disposable) dispatch(
                242418,
                sink
        ));
    }

    public static void unregister(Context context) {
        dispatch(
                147045,
                context
        );
    }

    public static void register(Context context) {
        dispatch(
                19875,
                context
        );
    }

    public static boolean isConnected() {
        return (Boolean) dispatch(
                6
        );
    }

    /**
     * Every public method lands here. The case is the id modulo (0x3a11b7a XOR seed), so the case
     * a given id reaches depends on the seed at call time.
     */
    public static Object dispatch(int _id, Object... _args) {
        switch (_id % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2: {
                Context context = (Context) _args[0];
                int keySeed = StringKeyState.getSeed();
                int maskSeed = StringKeyState.getSeed();
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(DualKeyDecoder.decode("",
                                (short) ((keySeed | 0xffffa6d7) & (~keySeed | ~-22825)),
                                (short) ((maskSeed | 0xffffdc41) & (~maskSeed | ~-9151))));
                // If the system service lookup yields null, no NetworkInfo is queried and null is
                // returned. isConnected treats that null as disconnected.
                return cm != null ? cm.getActiveNetworkInfo() : null;
            }
            case 3: {
                return connectivitySubject;
            }
            case 4: {
                Sink sink = (Sink) _args[0];
                // ConnectedPredicate decides which emissions reach the sink. Errors go to an
                // ExceptionLogger rather than the sink, and the resulting Disposable is wrapped so
                // the caller can stop listening.
                return sdk.pendo.io.p5.b.of(connectivitySubject
                        .filter(new ConnectedPredicate())
                        .subscribeOn(a.b())
                        .observeOn(a.b())
                        .subscribe(sink, new ExceptionLogger(MessageDecoder.decode("",
                                (short) (LogKeyState.getSeed() ^ 0x2458)))
                        ));
            }
            case 5: {
                Context context = (Context) _args[0];
                // The class lock and the null check together ensure that repeated or concurrent
                // register calls add at most one receiver.
                synchronized (ConnectivityMonitor.class) {
                    if (connectivityReceiver == null) {
                        connectivityReceiver = new ConnectivityReceiver();
                        IntentFilter connectivityFilter = new IntentFilter(ActionDecoder.decode("",
                                (short) (StringKeyState.getSeed() ^ 0xffff8de9)));
                        context.registerReceiver(connectivityReceiver, connectivityFilter);
                    }
                }
                return null;
            }
            case 6: {
                // When this permission check is false, the network state is never queried and the
                // method reports connected. The result therefore defaults to true.
                boolean shouldCheckNetwork = DeviceInfo.hasPermission(FlagDecoder.decode("",
                        (short) (FlagKeyState.getSeed() ^ 0x74c4)));
                boolean connected = true;
                if (shouldCheckNetwork) {
                    NetworkInfo info = getNetworkInfo(PendoCore.getAppContext());
                    // A missing NetworkInfo counts as disconnected, the same as one that reports
                    // no connection.
                    if (info == null || !info.isConnected()) {
                        connected = false;
                    }
                }
                return connected;
            }
            case 7: {
                Context context = (Context) _args[0];
                synchronized (ConnectivityMonitor.class) {
                    BroadcastReceiver receiver = connectivityReceiver;
                    if (receiver != null) {
                        // If unregistering throws, the failure is only logged, and the field is
                        // still cleared below.
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (Exception exception) {
                            // Decode the log message character by character
                            int seed = SeedState.getSeed();
                            // offset and shift come from the seed. Each character code is lowered
                            // by (offset & index) + (offset | index), which equals offset + index,
                            // and then by shift.
                            short offset = (short) (~2512 & seed | ~seed & 0x9d0);
                            int shiftSeed = SeedState.getSeed();
                            short shift = (short) (~19366 & shiftSeed | ~shiftSeed & 0x4ba6);
                            int[] codes = new int[""
                                    .length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec charClass = CharCodec.of(ch);
                                codes[index] = charClass.fromValue(charClass.toValue(ch) - ((offset & index) + (offset | index)) - shift);
                                // (index & 1) + (index | 1) equals index + 1. For example, index 2
                                // gives 0 + 3 = 3, so this is a plain increment that also ends as
                                // the message length.
                                index = (index & 1) + (index | 1);
                            }
                            PendoLogger.i(new String(codes, 0, index));
                        }

                        // Clearing the field after either outcome lets the next register call
                        // create and register a fresh receiver.
                        connectivityReceiver = null;
                    }
                }
                return null;
            }
            default: {
                return null;
            }
        }
    }

}
