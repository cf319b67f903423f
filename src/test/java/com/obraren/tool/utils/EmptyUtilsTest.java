/*
 * Checks that EmptyUtils.isObjectEmpty reports an object as empty when its one instance field is
 * null, even though its class also has a non-null static constant.
 */
package com.obraren.tool.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyUtilsTest {

    static class Reply {
        static final String KIND = "reply";
        String text;
    }

    @Test
    public void anObjectWithOnlyNullInstanceFieldsIsEmptyWhateverItsConstants() {
        assertTrue(EmptyUtils.isObjectEmpty(new Reply()));
    }
}
