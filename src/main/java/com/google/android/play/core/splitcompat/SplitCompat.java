package com.google.android.play.core.splitcompat;

import java.util.HashSet;
import java.util.Set;

/** Split compat's state that its tasks reach: the split storage and the names of the splits it loaded. */
public class SplitCompat {
    public final c a;
    public final Set<String> b = new HashSet<>();

    public SplitCompat(c storage) {
        this.a = storage;
    }

    public static Set<String> c(SplitCompat splitCompat) {
        return splitCompat.b;
    }

    public static c d(SplitCompat splitCompat) {
        return splitCompat.a;
    }
}
