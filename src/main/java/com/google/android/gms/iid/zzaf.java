package com.google.android.gms.iid;

import android.content.Intent;
import android.os.Message;

/** Takes what Play services sends back to the instance-id client: broadcasts and messenger messages. */
public interface zzaf {
    void zzh(Intent intent);

    void zze(Message message);
}
