/*
 * Static helpers for sign-in requests: each builds an endpoint from decoded strings and runs it
 * through CacheHelper, delivering the outcome to the caller's IResponse. Only postSign and
 * postSignFlag prepend the base URL via NetworkUtils2.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.NetworkCheck;

public class SignApi {

    /**
     * 签到
     */
    public static void postSign(IResponse<SignResponseData> response) {
        // Uses fetchValue, unlike querySign and postSignFlag, which use getValue.
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(response);

        long startTime = System.currentTimeMillis();
        long endTime = 0x4000000;
        if (endTime > startTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void querySign(IResponse response) {
        // Takes a raw IResponse, so the result type is left unchecked.
        CacheHelper.getValue(StringDecoder.decode(""))
                .execute(response);

        int a = 12;
        int b = 10;

        int c = Math.floorDiv(a, b);

        if (c<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void postSignFlag(boolean isClick, IResponse<String> response) {
        // The flag is appended as text, so true adds "true" to the decoded path before the base
        // URL is prepended.
        CacheHelper.getValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("") + isClick))
                .execute(response);
        long startTime = System.currentTimeMillis();
        long endTime = 0x4000000;
        if (endTime > startTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 签到奖励领取
     */
    public static void postSignReward(IResponse<SignDialogRewardResData> response) {
        // The first part is picked by NetworkCheck.getEnabled(), and the joined string is passed
        // on without a base URL prefix.
        CacheHelper.fetchValue(StringDecoder.decode(NetworkCheck.getEnabled() ? "" : "")
                        + StringDecoder.decode(""))
                .execute(response);

        long startTime = System.currentTimeMillis();
        long endTime = 0x4000000;
        if (endTime > startTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
