/*
 * Factory contract for thread pools: a scheduled pool and a plain pool, each built with a caller's
 * thread factory.
 */
package com.google.android.gms.internal.gcm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zzf {
    public ScheduledExecutorService zze(int corePoolSize, ThreadFactory threadFactory, int taskQueueCapacity);
    public ExecutorService zzd(ThreadFactory threadFactory, int taskQueueCapacity);
}
