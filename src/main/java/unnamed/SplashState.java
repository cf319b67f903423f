/*
 * Static flags that post one event through AdSdkFacade once the state is both enabled and in the
 * foreground. The event fires on whichever of setEnabled and setForeground completes that pair
 * last. The shown flag keeps it to once until reset clears all three flags.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

public class SplashState {

    private static boolean foreground;
    private static boolean enabled;
    private static boolean shown;

    public static void setForeground(boolean bel) {
        foreground = bel;
        // This is the same check as in setEnabled, so the event fires regardless of which of the
        // two calls comes first.
        if (enabled && foreground && !shown) {
            AdSdkFacade.postEvent(StringDecoder.decode(""), "");
            shown = true;
        }
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void reset() {
        enabled = false;
        foreground = false;
        shown = false;
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setEnabled(boolean enabled0) {
        enabled = enabled0;
        if (enabled && foreground && !shown) {
            AdSdkFacade.postEvent(StringDecoder.decode(""), "");
            shown = true;
        }
        for (int l=0; l < 10; l++)
        {
        }
    }
}
