package com.google.android.play.core.splitcompat;

import java.util.zip.ZipEntry;

/** A native library entry of a split APK: its file name and its zip entry. */
public final class j {
    public final ZipEntry b;
    public final String a;

    public j(ZipEntry entry, String fileName) {
        this.b = entry;
        this.a = fileName;
    }
}
