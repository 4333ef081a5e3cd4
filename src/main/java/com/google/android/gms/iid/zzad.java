package com.google.android.gms.iid;

/**
 * Empty abstract type, used only as the type of zzae's second constructor parameter.
 */
public abstract class zzad {}
