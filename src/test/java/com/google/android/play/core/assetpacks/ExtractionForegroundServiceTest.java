package com.google.android.play.core.assetpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/**
 * The asset-pack extraction service as Android runs it: declared in the manifest (with the data-sync foreground type
 * and permissions that Android 14 asks of startForeground), created, started into the
 * foreground with its notification and channel by the start command, and stopped by the command that the intent carries. Its extras
 * and the notification service are named by hidden strings (""), so the test's intents use "" and the test hands
 * the service the NotificationManager that its hidden-name lookup doesn't find.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractionForegroundServiceTest {

    @Test
    public void startsInTheForegroundAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, ExtractionForegroundService.class), 0);
        // Android 14 lets a service that targets it start in the foreground with its manifest type and that type's permissions
        List<String> permissions = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        System.out.println("declared: foreground service type " + info.getForegroundServiceType() + ", permissions " + permissions);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.getForegroundServiceType());
        assertTrue(permissions.containsAll(Arrays.asList(Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC)));

        ExtractionForegroundService service = Robolectric.buildService(ExtractionForegroundService.class).create().get();
        assertSame(app, service.a);
        System.out.println("created; NotificationManager under its hidden name: " + service.c);
        assertNull(service.c);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        service.c = notifications;

        ShadowService shadow = shadowOf(service);
        // a command it doesn't know starts nothing; the start command (1) starts it in the foreground
        assertEquals(2, service.onStartCommand(new Intent(), 0, 1));
        assertNull(shadow.getLastForegroundNotification());
        assertEquals(2, service.onStartCommand(new Intent().putExtra("", 1), 0, 1));
        Notification notification = shadow.getLastForegroundNotification();
        NotificationChannel channel = notifications.getNotificationChannel(notification.getChannelId());
        System.out.println("started: foreground notification " + shadow.getLastForegroundNotificationId()
                + " on channel '" + channel.getId() + "', importance " + channel.getImportance()
                + ", in foreground " + service.b.b);
        assertEquals(-1883842196, shadow.getLastForegroundNotificationId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertTrue(service.b.b);
        assertFalse(shadow.isForegroundStopped());

        assertEquals(2, service.onStartCommand(new Intent().putExtra("", 2), 0, 2));
        System.out.println("stopped: foreground stopped " + shadow.isForegroundStopped() + ", stopped itself "
                + shadow.isStoppedBySelf() + ", in foreground " + service.b.b);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
        assertFalse(service.b.b);
    }
}
