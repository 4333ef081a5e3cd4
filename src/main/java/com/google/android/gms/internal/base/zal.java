/*
 * Contract for building executor services from int arguments, optionally with a thread factory;
 * invoke accepts a raw code with arguments.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zal
{
    ExecutorService zaa(final int p0, final int p1);
    
    ExecutorService zab(final int p0, final ThreadFactory p1, final int p2);
    
    ExecutorService zac(final ThreadFactory p0, final int p1);

    Object invoke(final int p0, final Object... p1);
}
