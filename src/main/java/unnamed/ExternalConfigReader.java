/*
 * Three static getters, each reading one numbered entry from a local file through LocalFileStore.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.LocalFileStore;

/** Test overrides of the net config (first: net mode list, second: base url, third: channel), read from a local file; "" when none. */
public class ExternalConfigReader {

    /**
     * All three values live in this one file, under the keys "1", "2" and "3", so changing the
     * name moves every override at once.
     */
    private static final String FILE = "net_config";

    public static String getFirstValue() {
        return LocalFileStore.readValue(FILE, "1");
    }

    public static String getSecondValue() {
        return LocalFileStore.readValue(FILE, "2");
    }

    public static String getThirdValue() {
        return LocalFileStore.readValue(FILE, "3");
    }
}
