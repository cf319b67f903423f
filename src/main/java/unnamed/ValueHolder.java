/*
 * Exposes one private string through a read-only getter.
 */
package unnamed;

public class ValueHolder {
   private String value;

    public String getValue() {
        return value;
    }
}
