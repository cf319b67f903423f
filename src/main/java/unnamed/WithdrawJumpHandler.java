/*
 * Handles a push payload: it reads an action field from the JSON and, for one action value, opens
 * the withdraw screen through ISupportService. It returns true only in that case.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现跳转处理类
 */
public class WithdrawJumpHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String pushContent) {
        try {
            JSONObject jsonObject = new JSONObject(pushContent);
            String action = jsonObject.optString(StringDecoder.decode(""));
            // optString gives an empty string when the field is absent, so such a push is
            // declined.
            if (TextUtils.isEmpty(action)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (action.equals(StringDecoder.decode(""))) {
                //跳转到提现页面
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON lands here: the trace is printed and false is returned.
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
