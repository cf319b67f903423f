/*
 * Recognizes one action type in a JSON command. When it matches, handle builds an Intent carrying
 * a parsed WheelConfigBean, a SceneAdPath and the raw extra fields. It returns true only for the
 * matching type. Other types, and malformed JSON caught by the try block, return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.beans.wheel.WheelConfigBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SchemeJumpHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String strJson) {
        try {
            JSONObject json = new JSONObject(strJson);
            String type = json.optString(StringDecoder.decode(""));
            // A missing or empty type field falls through to false without the comparison.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject extraJSON = json.optJSONObject(StringDecoder.decode(""));
                Intent intent = new Intent();
                SceneAdPath scenePath = new SceneAdPath();
                // The extra object is optional; without it the Intent still gets a SceneAdPath
                // with no entrance or source set.
                if (extraJSON != null) {
                    WheelConfigBean wheelConfigBean = JSON.parseObject(extraJSON.toString(), WheelConfigBean.class);
                    intent.putExtra(StringDecoder.decode(""), wheelConfigBean);
                    String activityEntrance = extraJSON.optString(StringDecoder.decode(""));
                    String activitySource = extraJSON.optString(StringDecoder.decode(""));
                    scenePath.setActivityEntrance(activityEntrance);
                    scenePath.setActivitySource(activitySource);
                    LaunchHelper.putJsonExtras(intent, extraJSON);
                }
                intent.putExtra(StringDecoder.decode(""), scenePath);
                LaunchHelper.putExtras(intent, StringDecoder.decode(""), null);
                // The toast appears only when AdSdkFacade reports debug mode.
                if (AdSdkFacade.isDebug()) {
                    Toast.makeText(context, StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
