// Stand-in for the device-environment security SDK (device.env.security, not served): root check by the su binary.
package device.env.security.check;

import java.io.File;

public class RootChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su"};

    public static class Holder {
        public static final RootChecker instance = new RootChecker();
    }

    public boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
