/*
 * Starts three asynchronous config fetches and stores each boolean reply in a static flag. Only
 * stateFlag can be read from outside, through getStateFlag. All flags start false and change only
 * when replies arrive. The reply from fetchThirdState is stored negated, a failed fetchFirstState
 * resets its flag to false, and a failure of either of the other two fetches leaves its flag as it
 * was.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import com.obraren.tool.network.response.IResponse;

public class Launcher {

    private static final String LOG_TAG = decode("");

    /**
     * Set only when fetchSecondState succeeds.
     */
    private static boolean stateFlag;

    private static boolean firstStateFlag = false;
    private static boolean secondStateFlag = false;

    private static void requestFirstState() {
        ConfigApi.fetchFirstState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onResult(result);
            }

            public void onResult(Boolean result) {
                String TAG = decode("");
                String message = decode("") + result;
                // The reply from fetchFirstState is stored in secondStateFlag.
                secondStateFlag = result;
            }

            @Override
            public void onFailure(String code, String message) {
                String TAG = decode("");
                decode("");
                // A failed fetch clears the flag, even if an earlier reply set it to true.
                secondStateFlag = false;
            }
        });
    }

    private static void requestSecondState() {
        ConfigApi.fetchSecondState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onResult(result);
            }

            public void onResult(Boolean result) {
                String TAG = decode("");
                String message = decode("") + result;
                // A failed fetch keeps whatever value was stored last.
                stateFlag = result;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    private static void requestThirdState() {
        ConfigApi.fetchThirdState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onResult(result);
            }

            public void onResult(Boolean result) {
                String TAG = decode("");
                String message = decode("") + !result;
                // Stored inverted: a reply of true leaves firstStateFlag false.
                firstStateFlag = !result;
            }

            @Override
            public void onFailure(String code, String message) {
                String TAG = decode("");
                decode("");
            }
        });
    }

    /**
     * Returns false until a successful reply from fetchSecondState has been stored.
     */
    public static boolean getStateFlag() {
        return stateFlag;
    }

    /**
     * The three requests start in this order, but replies may arrive in any order, and this method
     * does not wait for them.
     */
    public static void loadAll() {
        requestSecondState();
        requestThirdState();
        requestFirstState();
    }
}
