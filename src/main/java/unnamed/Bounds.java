/*
 * Stores a rectangle's edges and margins as public ints; width and center come from left and right
 * only.
 */
package unnamed;

public class Bounds {
    public int top;
    public int bottom;
    public int marginLeft;
    public int left;
    public int marginTop;
    public int marginRight;
    public int right;
    public int marginBottom;

    public int getWidth() {
        return (this.right - this.left);
    }

    /**
     * Integer division: with left 10 and right 15, the width is 5 and the center is 10 + 2 = 12.
     */
    public int getCenterX() {
        return (this.left + this.getWidth() / 2);
    }
}
