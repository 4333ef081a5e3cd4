/*
 * Default zzf factory producing single-thread or fixed-size pools whose threads come from the
 * given factory; the public zzd delegates to the three-argument overload, and each result is
 * wrapped so callers cannot reconfigure the underlying pool.
 */
package com.google.android.gms.internal.gcm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class zzi implements zzf {
    public zzi() {}

    public zzi(zzh ignored) {
        this();
    }

    @Override
    public final ExecutorService zzd(ThreadFactory threadFactory, int taskQueueCapacity) {
        // Fixed at one thread; the caller's capacity is not passed on.
        return zzd(1, threadFactory, 9);
    }

    // Always a single-thread pool; corePoolSize is not used.
    @Override
    public final ScheduledExecutorService zze(int corePoolSize, ThreadFactory threadFactory, int taskQueueCapacity) {
        return Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1, threadFactory));
    }

    public final ExecutorService zzd(int poolSize, ThreadFactory threadFactory, int taskQueueCapacity) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        // Lets even core threads exit after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
