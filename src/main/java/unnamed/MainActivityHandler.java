/*
 * Handles a JSON action payload: when its action field matches one expected value, it opens the
 * host app's main activity, as set in the SDK facade's scene parameters, and reports the action as
 * handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 打开主页面
 */
public class MainActivityHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String activityInfo) {
        try {
            JSONObject jsonObject = new JSONObject(activityInfo);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdkFacade.getSceneParams().getMainActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }

        } catch (Exception e) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
