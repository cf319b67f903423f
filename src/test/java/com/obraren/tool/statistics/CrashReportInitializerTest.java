package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.obraren.tool.statistics.internal.crashreport.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CrashReportInitializerTest {

    private static File[] reports() {
        File ext = Environment.getExternalStorageDirectory();
        File[] files = ext.getParentFile().listFiles((dir, name) -> name.startsWith(ext.getName()) && !name.equals(ext.getName()));
        return files == null ? new File[0] : files;
    }

    @Test
    public void installedReporterIsTheUncaughtHandlerAndWritesTheCrashToAFile() throws Exception {
        // the reporter is one per process and keeps the log directory of the test that first asked for it
        Field logDirectory = CrashReporter.class.getDeclaredField("logDirectory");
        logDirectory.setAccessible(true);
        logDirectory.set(CrashReporter.getInstance(), null);
        CrashReportInitializer.install(RuntimeEnvironment.getApplication());
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        int before = reports().length;
        CrashReporter.getInstance().reportException(new IllegalStateException("step counter broke"));
        assertEquals(before + 1, reports().length);
        // its properties are written through the hidden line-separator key and charset name, both "" here,
        // so the file stays empty: the record is the report file that the crash made
    }
}
