/*
 * Reads a jump JSON string and, when its module field equals a decoded module name, opens the
 * support service's sign-in activity. The Intent it sends carries the ad code, a SceneAdPath
 * filled from the params object, and the params fields as extras. An empty or non-matching module,
 * or any exception while parsing or launching, makes it return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SceneAdJumpHandler extends ActionHandler {

    /**
     * Opens the sign-in activity when the jump JSON targets this module.
     *
     * @return true if the activity was opened
     */
    @Override
    public boolean handle(Context context, String jsonStr) {
        try {
            // A malformed string throws here and is caught below, so the caller gets false rather
            // than an exception.
            JSONObject jsonObject = new JSONObject(jsonStr);

            String module = jsonObject.optString(StringDecoder.decode(""));

            // optString gives an empty string, not null, for an absent key, so a missing module is
            // rejected here.
            if (!TextUtils.isEmpty(module) && module.equals(StringDecoder.decode(""))) {
                JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
                // Stays null when params is absent, so the extra is then put as null. The
                // SceneAdPath is still sent, with no entrance or source set.
                String adCode = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (params != null) {
                    String activityEntrance = params.optString(StringDecoder.decode(""));
                    String activitySource = params.optString(StringDecoder.decode(""));
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivitySource(activitySource);

                    adCode = params.optString(StringDecoder.decode(""));
                }

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), adCode);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                // params may be null at this point; it is passed on as is, together with the fixed
                // extra below.
                LaunchHelper.putJsonExtras(intent, params);
                LaunchHelper.putExtras(intent, StringDecoder.decode(""), null);

                // Returns true as soon as this call returns without throwing.
                ModuleService.getService(ISupportService.class).openSignFuliActivity(context, intent);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
