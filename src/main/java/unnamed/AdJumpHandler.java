/*
 * Parses a JSON action string and, when its type field equals the one value this handler accepts,
 * opens an ad page through TuiaLauncher using the position, scene and material IDs found in a
 * nested detail object. It returns false for any other type or when parsing throws. It returns
 * true otherwise, even when the detail object or the position ID is missing and nothing is
 * launched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.utils.common.TuiaLauncher;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AdJumpHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject detailObject = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (detailObject != null) {
                    String adPositionId = detailObject.optString(StringDecoder.decode(""));
                    String conveySceneId = detailObject.optString(StringDecoder.decode(""));
                    String materialId = detailObject.optString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(adPositionId)) {
                        // optString yields an empty string for absent keys, so the scene and
                        // material IDs may be empty here; only an empty position ID stops the
                        // launch.
                        TuiaLauncher.launch(context, adPositionId, 0, new SceneAdPath(conveySceneId, materialId));
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
