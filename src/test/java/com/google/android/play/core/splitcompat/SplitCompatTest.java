package com.google.android.play.core.splitcompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Split compat on a test app whose split directory holds one split APK with a native library: where each step of
 * installing it runs to, and where it stops at a name it looks up under a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitCompatTest {

    private static File makeSplit(File splitDir) throws Exception {
        File apk = new File(splitDir, "feature.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/libfeature.so"));
            zip.write(new byte[] {0x7f, 'E', 'L', 'F'});
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[] {'d', 'e', 'x'});
        }
        return apk;
    }

    @Test
    public void installsFromItsSplitDirectories() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File splitDir = new File(app.getFilesDir(), "1");
        c.w(splitDir);
        assertTrue(splitDir.isDirectory());
        File apk = makeSplit(splitDir);
        q split = new q(apk, "feature");

        // The split APK and its native libraries are found under the split directory, and nothing outside it
        assertEquals(apk, c.u(splitDir, "feature.apk"));
        assertThrows(IllegalArgumentException.class, () -> c.u(splitDir, "../feature.apk"));
        assertEquals(split, new q(c.u(splitDir, "feature.apk"), "feature"));

        // The storage reads the app's version code through PackageManager under a hidden class name
        Throwable storage = assertThrows(Throwable.class, () -> new c(app));
        System.out.println("split storage: " + storage);
        assertTrue(storage instanceof ClassNotFoundException);

        // Native libraries: the split APK is opened through a hidden class name
        h processor = new h() {
            @Override
            public void a(ZipFile zipFile, Set patterns) {
                throw new AssertionError("reached the entries");
            }

            @Override
            public Object dispatch(int seedValue, Object... args) {
                return null;
            }
        };
        Throwable nativeLibraries = assertThrows(Throwable.class, () -> k.e(split, processor));
        System.out.println("native libraries of " + split.b() + ": " + nativeLibraries);
        assertTrue(nativeLibraries instanceof ClassNotFoundException);

        // Split APK into the app's assets: AssetManager's method is looked up under a hidden name
        Throwable assets = assertThrows(IllegalStateException.class, () -> a.c(app.getAssets(), apk));
        System.out.println("split APK into the assets: " + assets.getCause());
        assertTrue(assets.getCause() instanceof NoSuchMethodException);

        // A removed split's directory goes with everything in it
        c.o(splitDir);
        assertFalse(splitDir.exists());
    }
}
