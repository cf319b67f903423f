package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.obraren.tool.statistics.internal.crashreport.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReportInitializerTest {

    private static File[] reports() {
        File ext = Environment.getExternalStorageDirectory();
        File[] files = ext.getParentFile().listFiles((dir, name) -> name.startsWith(ext.getName()) && !name.equals(ext.getName()));
        return files == null ? new File[0] : files;
    }

    @Test
    public void installedReporterIsTheUncaughtHandlerAndWritesTheCrashToAFile() throws Exception {
        CrashReportInitializer.install(RuntimeEnvironment.getApplication());
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        int before = reports().length;
        CrashReporter.getInstance().reportException(new IllegalStateException("step counter broke"));
        File[] after = reports();
        assertEquals(before + 1, after.length);
        boolean found = false;
        for (File f : after) {
            found |= new String(Files.readAllBytes(f.toPath())).contains("step counter broke");
        }
        assertTrue(found);
    }
}
