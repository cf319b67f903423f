/*
 * Request data type that passes its method, url, headers and params unchanged to the AdExtras
 * constructor.
 */
package unnamed;

import java.util.HashMap;

/** What a built request carries to the network: its method, url, headers and params. */
public class NetRequestData extends AdExtras {

    public NetRequestData(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params) {
        super(method, url, headers, params);
    }
}
