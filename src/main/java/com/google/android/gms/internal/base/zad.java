/*
 * Declares one Feature, named by a decoded string and given version 1, and an array holding only
 * that feature.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

import app.flow.ArrayChecker;
import app.flow.ConstantsF;

public abstract class zad
{
    public static final Feature[] zab;
    public static final Feature zaa;
    
    static {
        zaa = new Feature(ArrayChecker.decodeString("", (short)(ConstantsF.initAndGetInt() ^ 0xFFFFC87B)), 1L);
        zab = new Feature[] { zad.zaa };
    }
}
