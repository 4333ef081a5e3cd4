/*
 * Builds executor services backed by a ThreadPoolExecutor. zaa, zab and zac each pass a fixed code
 * and their arguments to dispatch, where the remainder by a seed-derived divisor picks the case.
 * One case builds the pool and ignores its last int. The other two ignore their int arguments and
 * call zab with fixed sizes: 4 threads with the default factory, or 1 thread with the caller's
 * factory.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.flow.SeedState;

public final class zan implements zal
{
    public zan(final zam executorOptions) {
    }
    
    // Routes each call to its case by the code's remainder.
    private Object dispatch(final int n, final Object... array) {
        switch (n % (0x3A11B7A ^ SeedState.getSeed())) {
            default:
                return null;
            case 3874:
                ((Integer)array[0]).intValue();
                ((Integer)array[1]).intValue();
                return this.zab(4, Executors.defaultThreadFactory(), 2);
            case 3882:
                final int intValue = (int)array[0];
                final ThreadFactory threadFactory = (ThreadFactory)array[1];
                ((Integer)array[2]).intValue();
                // Core and maximum size are both the given count and the queue is unbounded, so
                // the pool never grows past that count and extra tasks wait. With a count of 4, a
                // fifth task queues.
                final ThreadPoolExecutor executor = new ThreadPoolExecutor(intValue, intValue, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                // Even core threads end after 60 idle seconds, so an idle pool holds no threads.
                executor.allowCoreThreadTimeOut(true);
                // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize the
                // pool after it is returned.
                return Executors.unconfigurableExecutorService((ExecutorService)executor);
            case 3891:
                final ThreadFactory threadFactory2 = (ThreadFactory)array[0];
                ((Integer)array[1]).intValue();
                return this.zab(1, threadFactory2, 1);
        }
    }

    @Override
    public final ExecutorService zaa(final int n, final int n2) {
        return (ExecutorService)this.dispatch(99250, new Object[] { n, n2 });
    }

    @Override
    public final ExecutorService zab(final int n, final ThreadFactory threadFactory, final int n2) {
        return (ExecutorService)this.dispatch(226426, new Object[] { n, threadFactory, n2 });
    }

    @Override
    public final ExecutorService zac(final ThreadFactory threadFactory, final int n) {
        return (ExecutorService)this.dispatch(226435, new Object[] { threadFactory, n });
    }

    @Override
    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
}
