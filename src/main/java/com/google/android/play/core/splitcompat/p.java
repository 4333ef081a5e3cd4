/*
 * Static helpers reached through one dispatch method keyed by selector: a lazily built shared
 * executor, a Base64 digest of a byte array, and the application context of a Context. Each of a,
 * b and c passes a fixed selector and casts the result; a selector that reduces to no case yields
 * null.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.SeedState;
import app.flow.StateTableRandom;

public final class p {
    public static ThreadPoolExecutor a;

    public static Executor a() {
        return (Executor) _π_7(385480, new Object[0]);
    }

    public static String b(byte[] bArr) {
        return (String) _π_7(91405, new Object[]{bArr});
    }

    public static Context c(Context context) {
        return (Context) _π_7(345742, context);
    }

    public static Object _π_7(int i, Object... objArr) {
        Object context;
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2:
                if (a == null) {
                    // One core thread, at most one thread and an unbounded queue, so tasks run one
                    // at a time in the order they were submitted.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new b());
                    a = threadPoolExecutor;
                    // Lets the single thread end after 10 idle seconds; the pool starts a new
                    // thread when the next task arrives.
                    threadPoolExecutor.allowCoreThreadTimeOut(true);
                }
                // Created on the first call that reaches this case, then returned unchanged on
                // every later call.
                return a;
            case 3:
                short key = (short) (StateTableRandom.nextInt() ^ 18762);
                int[] codePoints = new int["".length()];
                CharReader charReader = new CharReader("");
                int count = 0;
                while (charReader.nextIndex()) {
                    int c = charReader.nextChar();
                    CharCodec charClass = CharCodec.of(c);
                    codePoints[count] = charClass.maximal(charClass.decode(c) - (key ^ count));
                    count++;
                }
                String str = new String(codePoints, 0, count);
                context = "";
                try {
                    MessageDigest instance = MessageDigest.getInstance(str);
                    instance.update((byte[]) objArr[0]);
                    // URL-safe, unpadded, single-line encoding.
                    return Base64.encodeToString(instance.digest(), 11);
                } catch (NoSuchAlgorithmException unused) {
                    // If the decoded algorithm name is unknown, control leaves the switch and
                    // returns the empty string stored in context.
                    break;
                }
            case 4:
                context = (Context) objArr[0];
                Context applicationContext = ((Context) context).getApplicationContext();
                // Falls back to the given Context when it has no application context.
                return applicationContext != null ? applicationContext : context;
            default:
                return null;
        }
        return context;
    }
}
