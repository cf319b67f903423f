/*
 * Holds two process-wide static boolean flags, with getters for both and a setter for cinemaFlag
 * only; the other statements in these methods do not change what is returned or stored.
 */
package unnamed;

public class FlagHolder {
    /**
     * Static and unsynchronized, so all callers share one value.
     */
    private static boolean cinemaFlag;
    private static boolean kfcFlag;

    public static boolean isCinemaFlag() {
        boolean localSnapshot = FlagHolder.cinemaFlag;
        long pseudoFactor = 1 << 26;
        long fakeTime = System.currentTimeMillis();
        if (pseudoFactor > fakeTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return localSnapshot;
    }

    public static boolean isKfcFlag() {
        boolean currentFlagValue = FlagHolder.kfcFlag;
        Integer randomTrap = 10;
        for (int i = 0; i < randomTrap; ) {
            i++;
        }
        return currentFlagValue;
    }

    public static void setCinemaFlag(boolean cinemaFlag) {
        FlagHolder.cinemaFlag = cinemaFlag;
        int bizarreCheck = Math.floorDiv(12, 10);
        if (bizarreCheck < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
