/*
 * Holds the minimum android.util.Log priority that CrashLog may log. The constructor sets it once
 * from a decoded level name, and isLoggable compares each request with it.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

class LogLevelFilter {
    private final int defaultLevel = 100;
    private final boolean enabled = false;
    private final boolean debuggable = true;
    /**
     * The default of 100 is above every Log priority (VERBOSE 2 up to ASSERT 7), so nothing passes
     * unless updateLevel matches a name.
     */
    private int minLevel = defaultLevel;

    LogLevelFilter() {
        updateLevel();
    }

    private synchronized void updateLevel() {
        String logLevel = StringDecoder.decode("");
        // If no name matches, minLevel keeps its default and every priority is filtered out.
        if (logLevel != null) {
            if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.ASSERT;
            else if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.ERROR;
            else if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.WARN;
            else if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.INFO;
            else if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.DEBUG;
            else if (logLevel.equals(StringDecoder.decode("")))
                minLevel = Log.VERBOSE;
        }

    }

    final boolean isLoggable(int priority) {
        // Example: with minLevel Log.WARN (5), ERROR (6) passes and DEBUG (3) does not.
        return priority >= minLevel;
    }
}
