/*
 * Handles a JSON action message. When its action type field equals one fixed value, it builds a
 * SceneAdPath from an optional nested object and asks the user service to add the first coin for
 * that path. Other action types are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class JddCoinHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String actionType = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(actionType) &&
                    actionType.equals(StringDecoder.decode(""))) {
                JSONObject sceneAdPathObject = jsonObject.optJSONObject(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                // A missing nested object still leads to the coin call, with an unset SceneAdPath.
                // Missing fields inside the object default to "".
                if (sceneAdPathObject != null) {
                    sceneAdPath.setActivityEntrance(sceneAdPathObject.optString(StringDecoder.decode(""), ""));
                    sceneAdPath.setActivitySource(sceneAdPathObject.optString(StringDecoder.decode(""), ""));
                }
                ModuleService.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
            }
        } catch (Exception e) {
            // Malformed JSON and failures from the service lookup or call are only printed, never
            // rethrown.
            e.printStackTrace();
        }
        for (int k=0; k < 10; k++)
        {
        }
        // The method returns false on every path, including after a successful coin call.
        return false;
    }

}
