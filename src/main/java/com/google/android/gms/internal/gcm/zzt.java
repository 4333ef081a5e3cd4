/*
 * Identity-based weak key for the throwable map in zzs, rejecting null referents.
 */
package com.google.android.gms.internal.gcm;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// Weak map key that compares the referenced throwable by identity
public final class zzt extends WeakReference<Throwable> {
    public final int zzdv;

    public zzt(Throwable t, ReferenceQueue<Throwable> queue) {
        super(t, queue);
        if (t == null) {
            throw new NullPointerException(new String(new int[0], 0, 0));
        }
        // Cached so the hash stays the same after the referent is cleared and the key can still be
        // found for removal.
        zzdv = System.identityHashCode(t);
    }

    @Override
    public final int hashCode() {
        return zzdv;
    }


    @Override
    public final boolean equals(Object object) {
        if (object != null && object.getClass() == zzt.class) {
            if (this != object) {
                zzt reference = (zzt) object;
                // Equal only when hashes match and both hold the very same throwable object.
                return (zzdv != reference.zzdv || get() != reference.get()) ? false : true;
            }
            return true;
        }
        return false;
    }
}
