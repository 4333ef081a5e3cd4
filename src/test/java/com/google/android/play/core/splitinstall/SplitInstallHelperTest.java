package com.google.android.play.core.splitinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * SplitInstallHelper loads a split's native library, one that the test builds into the JVM's library path, and on
 * the Android versions that need it (26 and 27) updates the app info: that goes through a class whose name is
 * hidden, and the failure is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitInstallHelperTest {

    @Test
    public void loadsLibraryAndUpdatesAppInfo() throws Exception {
        File libraryDir = new File(System.getProperty("java.library.path"));
        libraryDir.mkdirs();
        File source = new File(libraryDir, "feature.c");
        Files.write(source.toPath(), "int feature_version(void) { return 1; }\n".getBytes(StandardCharsets.US_ASCII));
        File library = new File(libraryDir, System.mapLibraryName("feature"));
        Process cc = new ProcessBuilder("cc", "-shared", "-fPIC", "-o", library.getPath(), source.getPath())
                .inheritIO().start();
        assertEquals(0, cc.waitFor());

        Context app = RuntimeEnvironment.getApplication();
        SplitInstallHelper.loadLibrary(app, "feature");
        String mapped = new String(Files.readAllBytes(Paths.get("/proc/self/maps")), StandardCharsets.US_ASCII);
        System.out.println("loadLibrary(feature) mapped " + library + ": " + mapped.contains(library.getPath()));
        assertTrue(mapped.contains(library.getPath()));

        ShadowLog.clear();
        SplitInstallHelper.updateAppInfo(app);
        assertEquals(0, ShadowLog.getLogsForTag(SplitInstallHelper.logger.a).size());

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            SplitInstallHelper.updateAppInfo(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SplitInstallHelper.logger.a);
        for (ShadowLog.LogItem item : logs) System.out.println("updateAppInfo on 27 logged at " + item.type + ": " + item.throwable);
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).throwable instanceof ClassNotFoundException);
    }
}
