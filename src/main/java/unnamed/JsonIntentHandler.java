/*
 * Parses a JSON string and claims it when its action field equals one expected value. In that case
 * it builds an Intent from the nested JSON object's extras plus one extra key. Parse errors are
 * caught and printed, so malformed data makes the method return false rather than throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 通用的Json格式解析
 */
public class JsonIntentHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String data) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                // optJSONObject returns null when the field is absent or is not an object, and
                // that value is passed to putJsonExtras as it is.
                LaunchHelper.putJsonExtras(intent, jsonObject.optJSONObject(StringDecoder.decode("")));
                LaunchHelper.putExtras(intent, StringDecoder.decode(""), null);
                if (AdSdkFacade.isDebug()) {
                    // Debug builds show a short toast as confirmation.
                    Toast.makeText(context, StringDecoder.decode(""),
                            Toast.LENGTH_SHORT).show();
                }

                // Set only after every step above has run without throwing.
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
