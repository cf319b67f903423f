// Stand-in for the device-environment security SDK (device.env.security, not served): the emulator traits it checks
// against (files, file keywords, phone numbers, device and subscriber ids of the common emulators).
package device.env.security.check;

import java.util.Arrays;
import java.util.List;

public class EmulatorDetector {
    public static final EmulatorDetector instance = new EmulatorDetector();

    public List<String> getKnownFiles() {
        return Arrays.asList("/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace", "/system/bin/qemu-props");
    }

    public List<String> getKnownFileKeywords() {
        return Arrays.asList("goldfish", "ranchu");
    }

    public List<String> getKnownExtraFiles() {
        return Arrays.asList("/dev/socket/genyd", "/dev/socket/baseband_genyd", "fstab.andy", "ueventd.andy.rc",
                "fstab.nox", "init.nox.rc", "ueventd.nox.rc");
    }

    public List<String> getKnownNumbers() {
        return Arrays.asList("15555215554", "15555215556", "15555215558", "15555215560");
    }

    public List<String> getKnownDeviceIds() {
        return Arrays.asList("000000000000000", "e21833235b6eef10", "012345678912345");
    }

    public List<String> getKnownSubscriberIds() {
        return Arrays.asList("310260000000000");
    }
}
