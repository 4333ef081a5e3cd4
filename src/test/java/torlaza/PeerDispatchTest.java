package torlaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import java.util.Collections;
import java.util.UUID;
import mono.android.TypeManager;
import obvovik.BluetoothManagerBinder;
import obvovik.BluetoothManagerServiceConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import renradex.BluetoothGattManager;
import renradex.LollypopPromiscuousScanCallback;
import renradex.LollypopScanCallback;
import renradex.WatchDogCallBack;
import solnetro.ApplicationForegroundService;
import solnetro.ApplicationForegroundServiceBinder;
import solnetro.ApplicationForegroundServiceConnection;

/**
 * The peers as their Android hosts drive them: broadcasts, the job scheduler, service binding, the BLE scanner
 * and GATT. Each reaches its own n_* route, named as Class.n_method.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerDispatchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String reached(Runnable call) {
        try {
            call.run();
            shadowOf(Looper.getMainLooper()).idle();
            return "none";
        } catch (UnsatisfiedLinkError e) {
            return e.getMessage().replaceAll(".*\\.(\\w+)\\.(n_\\w+)\\(.*", "$1.$2");
        }
    }

    @Test
    public void receiversTakeTheirBroadcasts() {
        assertEquals("DateTimeChangeReceiver.n_onReceive",
                reached(() -> app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED))));
        assertEquals("BluetoothConnectivityChangeReceiver.n_onReceive",
                reached(() -> app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED))));
        assertEquals("GpsConnectivityChangeReceiver.n_onReceive",
                reached(() -> app.sendBroadcast(new Intent(android.location.LocationManager.PROVIDERS_CHANGED_ACTION))));
    }

    @Test
    public void jobServicesStartAndStopThroughTheScheduler() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        String[] services = {"BackgroundFetchJobService", "FeatureFlexDownloadJobService", "LogUploadJobService",
                "PatientMessagingDownloadJobService"};
        for (int id = 0; id < services.length; id++) {
            ComponentName component = new ComponentName(app, "com.pririrex.crhf.mclh." + services[id]);
            assertEquals(JobScheduler.RESULT_SUCCESS,
                    scheduler.schedule(new JobInfo.Builder(id, component).setOverrideDeadline(0).build()));
            ComponentName scheduled = scheduler.getPendingJob(id).getService();
            assertEquals(Manifest.permission.BIND_JOB_SERVICE,
                    app.getPackageManager().getServiceInfo(scheduled, 0).permission);
            JobService service = (JobService) Robolectric.buildService(
                    Class.forName(scheduled.getClassName()).asSubclass(Service.class)).create().get();
            assertEquals(services[id] + ".n_onStartJob", reached(() -> service.onStartJob(null)));
            assertEquals(services[id] + ".n_onStopJob", reached(() -> service.onStopJob(null)));
        }
    }

    // Android calls no connection callback on unbind (Robolectric by default calls onServiceDisconnected)
    private String bindAndUnbind(Intent intent, ServiceConnection connection) {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        String connected = reached(() -> app.bindService(intent, connection, Context.BIND_AUTO_CREATE));
        return connected + ", unbind " + reached(() -> app.unbindService(connection));
    }

    @Test
    public void bindersHandedToTheirConnections() {
        // Robolectric creates the manifest's service and calls its onBind
        Intent foreground = new Intent(app, ApplicationForegroundService.class);
        int activated = TypeManager.activated.size();
        System.setProperty("robolectric.bindRealServices", "true");
        String onBind;
        try {
            onBind = reached(() -> app.bindService(foreground, new ApplicationForegroundServiceConnection(), Context.BIND_AUTO_CREATE));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        Object service = TypeManager.activated.subList(activated, TypeManager.activated.size()).stream()
                .filter(p -> p instanceof ApplicationForegroundService).findFirst().orElse(null);
        boolean registered = mono.android.Runtime.registered.containsKey(ApplicationForegroundService.class);
        // The managed onBind hands back the binder, which the connection then takes
        shadowOf(app).setComponentNameAndServiceForBindService(foreground.getComponent(),
                new ApplicationForegroundServiceBinder((ApplicationForegroundService) service));
        String connection = bindAndUnbind(foreground, new ApplicationForegroundServiceConnection());
        // The bluetooth manager's service is the managed app's: the binder is bound under a component of the test's
        ComponentName bluetooth = new ComponentName(app, "test.BluetoothManagerService");
        shadowOf(app).setComponentNameAndServiceForBindService(bluetooth, new BluetoothManagerBinder());
        String bluetoothConnection = bindAndUnbind(new Intent().setComponent(bluetooth), new BluetoothManagerServiceConnection());
        System.out.println("bind: activated " + (service != null) + ", registered " + registered + ", onBind " + onBind
                + "; " + connection + "; " + bluetoothConnection);
        assertEquals("ApplicationForegroundService.n_onBind", onBind);
        assertTrue(service != null && registered);
        assertEquals("ApplicationForegroundServiceConnection.n_onServiceConnected, unbind none", connection);
        assertEquals("BluetoothManagerServiceConnection.n_onServiceConnected, unbind none", bluetoothConnection);
    }

    @Test
    public void bluetoothCallbacksTakeScansAndGattEvents() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        ScanResult result = new ScanResult(device, null, -60, 0L);
        // The scanner hands the results that it holds to each scan as it starts, and a batch as the scan reports
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : new ScanCallback[] {new LollypopScanCallback(), new LollypopPromiscuousScanCallback()}) {
            String name = callback.getClass().getSimpleName();
            assertEquals(name + ".n_onScanResult", reached(() -> scanner.startScan(callback)));
            assertEquals(name + ".n_onBatchScanResults",
                    reached(() -> callback.onBatchScanResults(Collections.singletonList(result))));
            scanner.stopScan(callback);
        }

        WatchDogCallBack watchDog = new WatchDogCallBack();
        BluetoothGatt watched = device.connectGatt(app, false, watchDog);
        assertEquals("WatchDogCallBack.n_onConnectionStateChange",
                reached(() -> shadowOf(watched).notifyConnection(device.getAddress())));

        BluetoothGattManager manager = new BluetoothGattManager();
        BluetoothGatt gatt = device.connectGatt(app, false, manager);
        assertEquals("BluetoothGattManager.n_onConnectionStateChange",
                reached(() -> shadowOf(gatt).notifyConnection(device.getAddress())));
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(characteristic);
        characteristic.setValue(new byte[] {1});
        assertEquals("BluetoothGattManager.n_onCharacteristicWrite",
                reached(() -> shadowOf(gatt).writeIncomingCharacteristic(characteristic)));
    }

    @Test
    public void actionCompletionCallbackCalled() {
        com.urbanairship.actions.ActionCompletionCallback callback = new gallato.ActionCompletionCallback();
        assertEquals("ActionCompletionCallback.n_onFinish", reached(() -> callback.onFinish(
                new com.urbanairship.actions.ActionArguments(), new com.urbanairship.actions.ActionResult())));
    }
}
