/*
 * Checks CompressorUtils on two kinds of input. Repetitive text is compressed to under a quarter
 * of its size and flagged in the first byte's low bit. Random bytes are stored raw behind a
 * nine-byte header with the flag clear. Both results must decompress back to the exact input.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CompressorUtilsTest {

    @Test
    public void repetitiveBytesShrinkAndComeBack() {
        StringBuilder text = new StringBuilder();
        // 200 records whose only varying digit is i % 7, so the text repeats often and compresses
        // well.
        for (int i = 0; i < 200; i++) {
            text.append("{\"alipay_user_id\":\"2088").append(i % 7).append("\",\"auth_code\":\"ok\"}");
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);

        byte[] packed = CompressorUtils.compressor(bytes);

        // Integer division: the packed size must stay below a quarter of the input length.
        assertTrue(packed.length < bytes.length / 4);
        // Low bit 1 in the first byte marks a compressed body.
        assertEquals(1, packed[0] & 1);
        assertArrayEquals(bytes, CompressorUtils.decompressor(packed));
    }

    @Test
    public void randomBytesAreStoredAsTheyAre() {
        byte[] bytes = new byte[30000];
        // Seed 7 makes the bytes the same on every run, so the size check is repeatable.
        new Random(7).nextBytes(bytes);

        byte[] packed = CompressorUtils.compressor(bytes);

        assertEquals(0, packed[0] & 1);
        // Stored raw: 30000 input bytes give 30009, the data plus nine header bytes.
        assertEquals(bytes.length + 9, packed.length);
        assertArrayEquals(bytes, CompressorUtils.decompressor(packed));
    }
}
