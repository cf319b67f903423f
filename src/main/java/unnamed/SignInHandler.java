/*
 * Opens the sign-in dialog from a JSON message. When its action field matches the expected value
 * and a params object is present, params is mapped onto QzxSignInDialogBean, and two of its string
 * fields form the SceneAdPath passed with it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignInHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && null != params) {
                QzxSignInDialogBean bean = JSON.parseObject(params.toString(), QzxSignInDialogBean.class);
                String activity = params.optString(StringDecoder.decode(""));
                String json = params.optString(StringDecoder.decode(""));
                AdSdkFacade.showQzxSignInDialog2(bean, new SceneAdPath(activity, json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, even after the dialog is shown; malformed JSON only prints
        // a stack trace in the catch.
        return false;
    }
}
