/*
 * Parses a JSON parameter string and, when its action field matches an expected value and a data
 * object is present, copies many data fields into an Intent and starts one of two web view
 * activities. Returns true once the activity is started, and false when the action does not match,
 * data is missing, or any exception is thrown while parsing or launching. Boolean fields are read
 * with per-field defaults, so absent keys still give a definite value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.UriParamAppender;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 解析跳转参数并打开网页页面
 */
public class SchemeJumpHandler2 extends ActionHandler {
    @Override
    public boolean handle(Context context, String params) {
        try {
            // Invalid JSON throws here and ends in the catch block, returning false.
            JSONObject jsonObject = new JSONObject(params);

            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
            // All three checks must hold; an empty action or a missing data object goes straight
            // to returning false.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && data != null) {
                // optInt gives 0 when the key is missing, which selects the default activity
                // below.
                int pageId = data.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), pageId);
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                String url = data.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);

                // Some flags default to true and others to false when absent, so a missing key
                // does not always mean off.
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));

                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));

                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));


                String path = data.optString(StringDecoder.decode(""));
                String scenId = data.optString(StringDecoder.decode(""));

                intent.putExtra(StringDecoder.decode(""), path);
                intent.putExtra(StringDecoder.decode(""), scenId);

                // The raw url stays in its own extra; this copy has the path and scene id appended
                // by UriParamAppender.
                String autoAppendUrl = UriParamAppender.appendSceneParams(url, new SceneAdPath(path, scenId));
                intent.putExtra(StringDecoder.decode(""), autoAppendUrl);

                // Needed because the given context may not be an Activity, and starting an
                // activity from a non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));
                // Every data entry is also copied as an extra through LaunchHelper, after the
                // explicit extras above.
                LaunchHelper.putJsonExtras(intent, data);
                LaunchHelper.putExtras(intent, StringDecoder.decode(""), url);


                // pageId 1 opens the style-1 activity and sets two more flags to false; any other
                // value, including the default 0, opens CommonWebViewActivity.
                if (pageId == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);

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
