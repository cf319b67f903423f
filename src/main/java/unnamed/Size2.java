/*
 * Immutable width-by-height pair with value equality, hashing, a swapped copy, and ordering by
 * area.
 */
package unnamed;

import androidx.annotation.NonNull;

public class Size2 implements Comparable<Size2> {
    private final int height;
    private final int width;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @NonNull
    public String toString() {
        return this.width + "x" + this.height;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size2)) {
            return false;
        }
        Size2 size2 = (Size2) obj;
        boolean equal = true;
        if (this.width != size2.width || this.height != size2.height) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // Shifts width into the high bits and XORs in height. For example, 3x4 gives (3 << 16) ^ 4
        // ^ 0 = 196612.
        return (this.width << 16) ^ this.height ^ (this.width >>> 16);
    }

    /**
     * Swaps the sides, for example 1920x1080 becomes 1080x1920.
     */
    public Size2 transpose() {
        return new Size2(this.height, this.width);
    }

    public int compareTo(@NonNull Size2 size2) {
        // Compares by area, so 4x3 against 2x5 gives 12 - 10 = 2. Unequal sizes with the same
        // area, such as 2x6 and 3x4, compare as 0.
        return (this.width * this.height) - (size2.width * size2.height);
    }
}
