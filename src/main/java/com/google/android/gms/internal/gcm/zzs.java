/*
 * Maps throwables, weakly and by identity, to lists of recorded throwables, and purges entries
 * whose throwable was collected before each lookup.
 */
package com.google.android.gms.internal.gcm;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class zzs {
    public final ConcurrentHashMap<zzt, List<Throwable>> zzdt =
            new ConcurrentHashMap<>(16, 0.75f, 10);

    public final ReferenceQueue<Throwable> zzdu = new ReferenceQueue<>();

    public final List<Throwable> zzd(Throwable t, boolean createIfAbsent) {
        // Drop entries whose throwables have been garbage collected
        while (true) {
            // Keys made with the queue arrive here once their throwable is collected; remove
            // matches them because a key equals itself.
            Reference<? extends Throwable> referencePoll = zzdu.poll();
            if (referencePoll == null) {
                break;
            }
            zzdt.remove(referencePoll);
        }
        List<Throwable> list = zzdt.get(new zzt(t, null));
        if (list == null) {
            list = new Vector<>(2);
            // If another thread won the race, its list is used instead.
            List<Throwable> existing = zzdt.putIfAbsent(new zzt(t, zzdu), list);
            if (existing != null) {
                list = existing;
            }
        }
        return list;
    }
}
