/*
 * Holds two strings set by the constructor and read through getters. There are no setters, so the
 * values do not change after construction.
 */
package unnamed;

public class StringPair {

    /**
     * These defaults are always overwritten by the constructor, which stores whatever it receives,
     * null included.
     */
    private String first = "";

    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        String returnValue = first;
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return returnValue;
    }

    public String getSecond() {
        String returnValue = second;
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnValue;
    }
}
