/*
 * Checks that ThrowingTask.run throws a VersionAccessError carrying the message given to its
 * constructor.
 */
package com.xm.ark.debug.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ThrowingTaskTest {

    @Test
    public void runThrowsTheVersionErrorWithItsMessage() {
        try {
            new ThrowingTask("old sdk").run();
            // Reached only if run() returns normally.
            fail();
        } catch (VersionAccessError e) {
            assertEquals("old sdk", e.getMessage());
        }
    }
}
