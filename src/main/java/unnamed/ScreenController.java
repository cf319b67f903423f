/*
 * Holds a process-wide visible flag, which is volatile so every thread sees the latest value set.
 */
package unnamed;

/**
 * 锁屏页面是否显示的开关
 */
public class ScreenController {
    private static volatile boolean visible;

    public static void setVisible(boolean visible) {
        ScreenController.visible = visible;
    }
}
