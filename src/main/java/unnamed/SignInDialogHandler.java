/*
 * Handles an action whose JSON names a sign-in dialog: when the type field matches the expected
 * value and a params object is present, it builds a SceneAdPath from two fields of params and asks
 * ISupportService to show the dialog, passing the whole params object as a JSON string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Returns true only when the dialog request was made.
 */
public class SignInDialogHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String jsonParams) {
        try {
            // Malformed JSON throws JSONException, which the catch below prints before false is
            // returned.
            JSONObject json = new JSONObject(jsonParams);
            String type = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject params = json.optJSONObject(StringDecoder.decode(""));
                // A missing or non-object params value falls through to return false.
                if (params != null) {
                    String adParams = params.toString();
                    String adPageName = params.optString(StringDecoder.decode(""));
                    String adPositionName = params.optString(StringDecoder.decode(""));
                    SceneAdPath path = new SceneAdPath(adPageName, adPositionName);
                    ModuleService.getService(ISupportService.class).showSignInDialog(adParams, path);
                    for (int i = 0; i < 10; i++) {
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
