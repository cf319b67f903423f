/*
 * Opens a fixed activity when the JSON params name the expected type, and returns true. Otherwise,
 * or when params is not valid JSON, it returns false, so the action counts as unhandled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * scheme跳转
 */
public class SchemeJumpHandler3 extends ActionHandler {
    /**
     * 参数中的类型匹配时打开对应页面
     */
    @Override
    public boolean handle(Context context, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString(StringDecoder.decode(""));
            // optString yields an empty string for a missing type, which the emptiness check
            // rejects.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK lets the start work from a non-Activity context such as the
                // application.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                for (int i = 0; i < 10; i++) {}
                return true;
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
