/*
 * Parses a JSON action holding a command string and a params object. When the command matches the
 * expected value and the context is an activity, it calls a static method on a class looked up by
 * name, passing the activity and two strings from params; without an activity it sends an error
 * event to the statistics reporter instead. Any exception, including malformed JSON or a failed
 * lookup, is printed and the method returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles an action whose parameters are passed to a method invoked by reflection on the current activity.
 */
public class JumpActionHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, final String jsonString) {
        // Set to true only when the command matched, on either branch; an empty or different
        // command leaves it false.
        boolean sucess = false;


        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String cmd = jsonObject.optString(StringDecoder.decode(""));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(cmd)) {
                if (cmd.equals(StringDecoder.decode(""))) {
                    if (context instanceof Activity) {
                        // A matching command without a params object leaves params null, so this
                        // throws and the handler returns false.
                        String fromUrl = params.optString(StringDecoder.decode(""));
                        String fromPosId = params.optString(StringDecoder.decode(""));
                        Class<?> cls = Class.forName(StringDecoder.decode(""));
                        Method method = cls.getDeclaredMethod(StringDecoder.decode(""), Activity.class, String.class, String.class);
                        method.setAccessible(true);
                        // Passing null as the receiver works only for a static method; otherwise
                        // invoke throws and the result stays false.
                        method.invoke(null, (Activity) context, fromUrl, fromPosId);
                    } else {
                        String errorMessage = StringDecoder.decode("");
                        // Without an activity, report the failure instead
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            json.put(StringDecoder.decode(""), errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        StatsReporter.getInstance(context).dispatchEvent(StringDecoder.decode(""), json);
                        
                    }
                    sucess = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                String errorMessage = StringDecoder.decode("");
            }
        }

        return sucess;
    }
}
