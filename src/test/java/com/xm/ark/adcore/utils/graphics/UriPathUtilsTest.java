/*
 * Checks that decodeSampledBitmap closes the file it reads. An 8×8 PNG is written to a temp file
 * and decoded 20 times by each of the two helpers at a 4×4 target. The count of entries in
 * /proc/self/fd must then grow by fewer than 20; forty calls that each left a descriptor open
 * would exceed that.
 */
package com.xm.ark.adcore.utils.graphics;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.quavafen.stepaward.base.utils.UriPathHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriPathUtilsTest {

    /** The stepaward app's UriPathHelper decodes the same way, and is checked beside it. */
    @Test
    public void decodingASampledBitmapLeavesNoFileOpen() throws Exception {
        File image = File.createTempFile("picked", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counts the process's open file descriptors before the loop, so the bound allows for a
        // few descriptors opened for other reasons meanwhile.
        int openBefore = new File("/proc/self/fd").list().length;

        for (int i = 0; i < 20; i++) {
            UriPathUtils.decodeSampledBitmap(image.getPath(), 4, 4);
            UriPathHelper.decodeSampledBitmap(image.getPath(), 4, 4);
        }

        assertTrue(new File("/proc/self/fd").list().length < openBefore + 20);
    }
}
