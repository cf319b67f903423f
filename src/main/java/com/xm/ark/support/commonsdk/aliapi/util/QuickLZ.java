/*
 * Compresses by hashing each three-byte window into a 4096-slot table and emitting either a
 * literal byte or a two- or three-byte reference that names the slot. decompress rebuilds the same
 * kind of table from the bytes it has already written, so no table travels in the stream. hash,
 * read and write serve both directions, and the kind of each token is one bit in the control word
 * that precedes its group. Output that would not be smaller is stored raw behind the header
 * instead.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

/**
 * QuickLZ 格式（1.5，9 字节头，非流式）的压缩与解压，压缩只做 level 1。
 * 头：第 0 字节标志（bit0 可压缩、bit1 长头、bit2-3 级别、bit6 固定 1），1-4 字节压缩后长度，5-8 字节原长度；
 * 之后每 31 个记号前有一个 4 字节控制字，位为 1 的记号是回指（哈希槽 + 长度），为 0 的是原字节。
 */
public final class QuickLZ {

    private static final int HASH_VALUES = 4096;
    /**
     * A match must start more than two bytes back, so its first three bytes lie wholly before src.
     */
    private static final int MINOFFSET = 2;
    private static final int UNCONDITIONAL_MATCHLEN = 6;
    /**
     * Matches end at least four bytes before the end of the input, so the last bytes are always
     * literals.
     */
    private static final int UNCOMPRESSED_END = 4;
    private static final int CWORD_LEN = 4;
    private static final int HEADER_LEN = 9;

    private QuickLZ() {
    }

    private static int hash(int fetch) {
        return ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);
    }

    /**
     * Little-endian, and masked so that negative bytes don't sign-extend; e.g. bytes 01 02 03 read
     * as 0x030201.
     */
    private static long read(byte[] data, int offset, int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value |= ((long) (data[offset + i] & 0xff)) << (i * 8);
        }
        return value;
    }

    private static void write(byte[] data, int offset, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            data[offset + i] = (byte) (value >>> (i * 8));
        }
    }

    /**
     * For level 1 the flag byte is 0x47 when compressed and 0x46 when stored; only the long header
     * is ever written.
     */
    private static void writeHeader(byte[] dst, int level, boolean compressible, int compressedSize, int size) {
        dst[0] = (byte) (2 | (compressible ? 1 : 0) | (level << 2) | (1 << 6));
        write(dst, 1, compressedSize, 4);
        write(dst, 5, size, 4);
    }

    public static byte[] compress(byte[] source, int level) {
        if (level != 1) {
            throw new IllegalArgumentException("level " + level);
        }
        int length = source.length;
        byte[] destination = new byte[length + (length >>> 2) + HEADER_LEN + 2 * CWORD_LEN + 64];
        int[] hashtable = new int[HASH_VALUES];
        int[] cachetable = new int[HASH_VALUES];
        boolean[] hashUsed = new boolean[HASH_VALUES];
        // For 20 input bytes this is 9, so only positions 0 to 9 may begin a match; inputs under
        // 11 bytes are copied entirely as literals.
        int lastMatchStart = length - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
        int src = 0;
        int cwordPtr = HEADER_LEN;
        int dst = HEADER_LEN + CWORD_LEN;
        // Only bit 31 is set at first. Each token shifts it right once, so after 31 tokens it
        // reaches bit 0 and the word is full.
        long cwordVal = 0x80000000L;
        int fetch = 0;
        if (src <= lastMatchStart) {
            fetch = (int) read(source, src, 3);
        }
        while (src <= lastMatchStart) {
            if ((cwordVal & 1) == 1) {
                // The word is shifted down one so the first token sits in bit 0, with bit 31 as
                // the end marker; the next word's four bytes are reserved at the current output
                // position.
                write(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, CWORD_LEN);
                cwordPtr = dst;
                dst += CWORD_LEN;
                cwordVal = 0x80000000L;
            }
            int hash = hash(fetch);
            int o = hashtable[hash];
            // The XOR is zero only when the three bytes last seen in this slot equal the current
            // three, which rules out hash collisions.
            int cache = cachetable[hash] ^ fetch;
            cachetable[hash] = fetch;
            hashtable[hash] = src;
            if (cache == 0 && hashUsed[hash] && src - o > MINOFFSET) {
                cwordVal = (cwordVal >>> 1) | 0x80000000L;
                if (source[o + 3] != source[src + 3]) {
                    // Length 3 is stored as 1 in the low nibble, with the slot above it; e.g. slot
                    // 5 gives 0x0051.
                    int f = (3 - 2) | (hash << 4);
                    write(destination, dst, f, 2);
                    src += 3;
                    dst += 2;
                } else {
                    int start = src;
                    // Caps the length at 255 so it fits one byte, and stops the match four bytes
                    // before the end.
                    int remaining = Math.min(255, length - UNCOMPRESSED_END - src);
                    src += 4;
                    while (src - start < remaining && source[o + (src - start)] == source[src]) {
                        src++;
                    }
                    int matchlen = src - start;
                    // Lengths 4 to 17 fit the nibble as length minus 2. Longer ones leave the
                    // nibble 0 and put the length in a third byte, e.g. slot 5 with length 40
                    // gives bytes 50 00 28.
                    if (matchlen < 18) {
                        write(destination, dst, (hash << 4) | (matchlen - 2), 2);
                        dst += 2;
                    } else {
                        write(destination, dst, (hash << 4) | (matchlen << 16), 3);
                        dst += 3;
                    }
                }
                if (src <= lastMatchStart) {
                    fetch = (int) read(source, src, 3);
                }
            } else {
                hashUsed[hash] = true;
                destination[dst++] = source[src++];
                cwordVal = cwordVal >>> 1;
                if (src <= lastMatchStart) {
                    fetch = (int) read(source, src, 3);
                }
            }
        }
        while (src < length) {
            if ((cwordVal & 1) == 1) {
                write(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, CWORD_LEN);
                cwordPtr = dst;
                dst += CWORD_LEN;
                cwordVal = 0x80000000L;
            }
            destination[dst++] = source[src++];
            cwordVal = cwordVal >>> 1;
        }
        // Shifts the marker down to bit 0 so a partly filled last word has the same layout as a
        // full one, e.g. 26 shifts after 5 tokens.
        while ((cwordVal & 1) != 1) {
            cwordVal = cwordVal >>> 1;
        }
        write(destination, cwordPtr, (cwordVal >>> 1) | 0x80000000L, CWORD_LEN);

        // E.g. an empty input compresses to 13 bytes, which is not under 9, so a 9-byte stored
        // block is returned.
        if (dst >= length + HEADER_LEN) {
            byte[] stored = new byte[length + HEADER_LEN];
            writeHeader(stored, level, false, length + HEADER_LEN, length);
            System.arraycopy(source, 0, stored, HEADER_LEN, length);
            return stored;
        }
        writeHeader(destination, level, true, dst, length);
        byte[] result = new byte[dst];
        System.arraycopy(destination, 0, result, 0, dst);
        return result;
    }

    public static byte[] decompress(byte[] source) {
        // Bit 1 chooses the 9-byte header or a 3-byte one with a one-byte original size; compress
        // writes only the long form.
        boolean longHeader = (source[0] & 2) == 2;
        int headerLen = longHeader ? HEADER_LEN : 3;
        int size = (int) (longHeader ? read(source, 5, 4) : read(source, 2, 1));
        int level = (source[0] >>> 2) & 3;
        byte[] destination = new byte[size];
        if ((source[0] & 1) != 1) {
            System.arraycopy(source, headerLen, destination, 0, size);
            return destination;
        }
        if (level != 1) {
            throw new IllegalArgumentException("level " + level);
        }
        int[] hashtable = new int[HASH_VALUES];
        int src = headerLen;
        int dst = 0;
        int lastHashed = -1;
        // The value 1 means the control word is spent, which forces a read before the first token.
        long cwordVal = 1;
        while (dst < size) {
            if (cwordVal == 1) {
                cwordVal = read(source, src, 4) | 0x80000000L;
                src += CWORD_LEN;
            }
            if ((cwordVal & 1) == 1) {
                cwordVal = cwordVal >>> 1;
                // Reads no further than the end of the source, since a two-byte reference can be
                // the last token.
                int fetch = (int) read(source, src, Math.min(3, source.length - src));
                int hash = (fetch >>> 4) & 0xfff;
                int offset = hashtable[hash];
                int matchlen;
                if ((fetch & 0xf) != 0) {
                    matchlen = (fetch & 0xf) + 2;
                    src += 2;
                } else {
                    matchlen = (fetch >>> 16) & 0xff;
                    src += 3;
                }
                // Copies byte by byte so that an overlapping reference repeats bytes this loop has
                // just written.
                for (int i = 0; i < matchlen; i++) {
                    destination[dst + i] = destination[offset + i];
                }
                dst += matchlen;
                // Hashes positions up to the match start, then skips the copied bytes, because
                // compress never hashes positions inside a match.
                lastHashed = updateHash(destination, hashtable, lastHashed, dst - matchlen);
                lastHashed = dst - 1;
            } else {
                cwordVal = cwordVal >>> 1;
                destination[dst++] = source[src++];
                // A position is hashed only once all three of its bytes exist, so the table lags
                // three bytes behind the output.
                lastHashed = updateHash(destination, hashtable, lastHashed, dst - 3);
            }
        }
        return destination;
    }

    /**
     * Enters each position after lastHashed up to max and returns the last one entered; it does
     * nothing when max is not ahead.
     */
    private static int updateHash(byte[] destination, int[] hashtable, int lastHashed, int max) {
        while (lastHashed < max) {
            lastHashed++;
            hashtable[hash((int) read(destination, lastHashed, 3))] = lastHashed;
        }
        return lastHashed;
    }
}
