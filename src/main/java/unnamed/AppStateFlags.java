/*
 * Tracks three static readiness flags and posts one AdSdkFacade event whenever all three are true.
 * Each setter stores its flag and then calls checkAndReport, so setting any flag again after all
 * are true posts the event again.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

public class AppStateFlags {
    
    private static boolean sdkReady = false;
    private static boolean adReady = false;
    private static boolean userReady = false;
    
    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
        checkAndReport();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public static void setAdReady(boolean ready) {
        adReady = ready;
        checkAndReport();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setUserReady(boolean ready) {
        userReady = ready;
        checkAndReport();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void checkAndReport() {
        // The event is posted only when all three flags are set. One false flag suppresses it.
        if (adReady && sdkReady && userReady) {
            AdSdkFacade.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    /**
     * Only sdkReady and adReady are cleared. userReady keeps its value, so the event fires again
     * as soon as the other two are set.
     */
    public static void reset() {
        sdkReady = false;
        adReady = false;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
