package com.google.android.gms.iid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The instance-id receiver as the app registers it: a broadcast that Play services sends reaches the client
 * (zzaf) that the receiver was made for, and so does a message through the client's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class InstanceIdReceiverTest {

    @Test
    public void receiverTakesItsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> received = new ArrayList<>();
        zzaf client = new zzaf() {
            @Override
            public void zzh(Intent intent) {
                received.add(intent);
            }

            @Override
            public void zze(Message message) {
                received.add(message.what);
            }
        };
        app.registerReceiver(new zzah(client), new IntentFilter("test.iid.REGISTRATION"));
        app.sendBroadcast(new Intent("test.iid.REGISTRATION").putExtra("registration_id", "token"));
        new zzag(client, Looper.getMainLooper()).obtainMessage(7).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("client received: " + received);
        assertEquals(2, received.size());
        assertEquals("token", ((Intent) received.get(0)).getStringExtra("registration_id"));
        assertEquals((Object) 7, received.get(1));
    }
}
