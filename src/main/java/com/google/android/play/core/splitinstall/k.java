package com.google.android.play.core.splitinstall;

/** The lock that SplitInstallHelper loads libraries under. */
public final class k {
}
