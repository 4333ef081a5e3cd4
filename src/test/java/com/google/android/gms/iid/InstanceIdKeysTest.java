package com.google.android.gms.iid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The instance-id key pair of the default instance (name ""): created, stored in shared preferences and in its
 * file, loaded, deleted. Preference and property names, the file name and the key algorithm are hidden strings
 * (all ""), which decides what each step finds.
 */
@RunWith(RobolectricTestRunner.class)
public class InstanceIdKeysTest {

    @Test
    public void createdStoredLoadedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        zzo keys = new zzn().zzf(app, "");
        System.out.println("created: " + keys.zzbx.getPublic().getAlgorithm() + " key pair at " + zzo.zzf(keys));
        assertNotNull(keys.zzbx.getPrivate());

        // Shared preferences: public key, private key and creation time share one hidden name; the time stays
        SharedPreferences preferences = app.getSharedPreferences("", Context.MODE_PRIVATE);
        System.out.println("stored in shared preferences: " + preferences.getAll());
        assertEquals(String.valueOf(zzo.zzf(keys)), preferences.getString(zzak.zzh("", ""), null));
        assertEquals(zzo.zzf(keys), zzn.zze(preferences, ""));
        Throwable loaded = assertThrows(Throwable.class, () -> zzn.zzd(preferences, ""));
        System.out.println("loaded from shared preferences: " + loaded);
        assertTrue(loaded instanceof zzp);

        // Its file: the hidden file name leaves the no-backup directory itself, which takes no properties
        File directory = zzn.zzj(app);
        assertEquals(directory, zzn.zzj(app, ""));
        Throwable named = assertThrows(AssertionError.class, () -> zzn.zzj(app, "named"));
        System.out.println("file of a named instance: " + named.getCause());
        zzn.zzd(app, "", keys);
        assertTrue(directory.isDirectory());
        File file = new File(directory, "keys.properties");
        Properties properties = new Properties();
        properties.setProperty("", zzo.zzd(keys));
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        Throwable fromFile = assertThrows(Throwable.class, () -> zzn.zzd(file));
        System.out.println("loaded from " + file.getName() + ": " + fromFile + " <- " + fromFile.getCause());
        assertTrue(fromFile instanceof zzp);

        zzn.zzi(app);
        System.out.println("deleted: " + file.getName() + " exists " + file.exists());
        assertFalse(file.exists());
    }
}
