/*
 * Empty abstract type, passed to zan's constructor and ignored there.
 */
package com.google.android.gms.internal.base;

public abstract class zam
{
}
