package torlaza;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import obvovik.BluetoothManagerServiceConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Peers of two packages: each callback's dispatch switch reaches its own case, and so its own n_* native. */
@RunWith(RobolectricTestRunner.class)
public class PeerDispatchTest {

    private static String nativeReached(Runnable call) {
        try {
            call.run();
            return "none";
        } catch (UnsatisfiedLinkError e) {
            return e.getMessage().replaceAll(".*\\.(n_\\w+)\\(.*", "$1");
        }
    }

    @Test
    public void dispatchReachesOwnCase() {
        DateTimeChangeReceiver receiver = new DateTimeChangeReceiver();
        assertEquals("n_onReceive", nativeReached(() ->
                receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_CHANGED))));

        BluetoothManagerServiceConnection connection = new BluetoothManagerServiceConnection();
        ComponentName name = new ComponentName("com.pririrex.crhf.mclh", "Service");
        assertEquals("n_onServiceConnected", nativeReached(() -> connection.onServiceConnected(name, null)));
        assertEquals("n_onServiceDisconnected", nativeReached(() -> connection.onServiceDisconnected(name)));
        assertEquals("n_onNullBinding", nativeReached(() -> connection.onNullBinding(name)));
    }
}
