/*
 * Returns its argument unchanged, so every byte, negatives included, passes through.
 */
package unnamed;

/** The byte step of XorDecoder after the xor: hands the byte back as it is. */
public class ByteTransformer {

    public static byte transform(byte b) {
        return b;
    }
}
