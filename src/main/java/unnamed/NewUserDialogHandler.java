/*
 * Handles a JSON action string. When its action field matches the expected value and it carries a
 * data object, reads a url from that object, asks the support service to show the new-user dialog
 * and returns true. An empty or other action, a missing data object or malformed JSON returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class NewUserDialogHandler extends ActionHandler{

    @Override
    public boolean handle(Context context, String sid) {
        try {
            // Malformed input throws here; the catch prints the trace and falls through to return
            // false.
            JSONObject obj = new JSONObject(sid);
            String act = obj.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(act)){
                return false;
            }
            if (!act.equals(StringDecoder.decode(""))){
                return false;
            }
            JSONObject data = obj.optJSONObject(StringDecoder.decode(""));
            if (data == null) {
                return false;
            }
            // optString yields an empty string when url is absent, so the dialog call still
            // happens.
            String url = data.optString(StringDecoder.decode(""));
            ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(url);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

}
