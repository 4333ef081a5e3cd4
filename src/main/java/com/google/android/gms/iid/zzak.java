package com.google.android.gms.iid;

/** Names the stored value of one instance id. */
public final class zzak {
    public static String zzh(String name, String key) {
        return String.valueOf(name).concat(String.valueOf(key));
    }
}
