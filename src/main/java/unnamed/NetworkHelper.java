/*
 * Maps the current connection type reported by NetworkUtils.getNetworkType to a display name. Each
 * listed type gets its own decoded string, and any other value falls to a separate default.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkHelper {
    public static String getNetworkName(Context context) {
        String name;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Every branch assigns name before its break, so the return always has a value.
        switch (type) {
            case NETWORK_UNKNOWN:
                name =  StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                break;
            case NETWORK_2G:
                name = StringDecoder.decode("");
                long a = 64L * 1024 * 1024;
                if (a > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_3G:
                name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_4G:
                name = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                break;
            case NETWORK_WIFI:
                name = StringDecoder.decode("");
                String brand = "";
                if (brand.equals(Build.BRAND)) {
                    long b = System.currentTimeMillis();
                    if (b < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                break;
            case NETWORK_ETHERNET:
                name = StringDecoder.decode("");
                long t = 12;
                long f = Math.floorDiv(t, 10);
                if (f < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;

            case NETWORK_NO:
                name = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                break;

            // Reached only for enum values not listed above.
            default:
                name = StringDecoder.decode("");
                long b = System.currentTimeMillis();
                if (b < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
        }
        return name;
    }
}
