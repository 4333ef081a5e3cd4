package com.google.android.gms.iid;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** One request to Play services: its message code, request id and data, completed with the reply bundle. */
public abstract class zzz {
    public final int what;
    public final int id;
    public final Bundle content;
    public final TaskCompletionSource<Bundle> zzcq = new TaskCompletionSource<>();

    public zzz(int what, int id, Bundle content) {
        this.what = what;
        this.id = id;
        this.content = content;
    }

    public abstract void zzh(Bundle result);

    public abstract boolean zzw();

    public Object dispatch(int controlFlowKey, Object... args) {
        return null;
    }
}
