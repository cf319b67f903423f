package unnamed;

import android.os.Build;

public class CallbackHolder {
    private static Callback2 callback;
    private static boolean enabled;

    public static void setEnabled(boolean flag) {
        enabled = flag;
        if (callback != null) {
            callback.init();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void stop() {
        if (callback != null) {
            callback.onStop();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public interface Callback2 {
        void init();

        void onStop();
    }

}
