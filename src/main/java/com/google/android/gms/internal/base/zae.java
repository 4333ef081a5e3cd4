package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

/** The drawable whose constant state zaf is. */
public abstract class zae extends Drawable {
}
