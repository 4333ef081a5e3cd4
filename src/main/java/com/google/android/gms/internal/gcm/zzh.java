package com.google.android.gms.internal.gcm;

public abstract class zzh {}
