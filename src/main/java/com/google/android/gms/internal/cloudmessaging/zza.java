package com.google.android.gms.internal.cloudmessaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class zza {
    public static final int zza;

    static {
        // 33554432 is PendingIntent.FLAG_MUTABLE, used from API 31 and on S..Z preview builds of API 30
        int flags = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30 &&
                Build.VERSION.CODENAME.length() == 1 &&
                Build.VERSION.CODENAME.charAt(0) >= 'S' &&
                Build.VERSION.CODENAME.charAt(0) <= 'Z') {
            flags = 33554432;
        }
        zza = flags;
    }

    // The request code is not used; the broadcast is always created with request code 0.
    public static PendingIntent zza(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
