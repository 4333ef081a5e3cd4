/*
 * Records suppressed throwables in a zzs table after rejecting self-suppression and null.
 */
package com.google.android.gms.internal.gcm;

public final class zzu extends zzr {
    public final zzs zzdw = new zzs();

    @Override
    public final void zzd(Throwable t, Throwable suppressed) {
        if (suppressed == t) {
            throw new IllegalArgumentException(new String(new int[0], 0, 0), suppressed);
        } else if (suppressed == null) {
            throw new NullPointerException(new String(new int[0], 0, 0));
        } else {
            // Appends to the list for t, created on first use.
            zzdw.zzd(t, true).add(suppressed);
        }
    }
}
