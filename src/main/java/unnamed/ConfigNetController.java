/*
 * A network controller built on BaseNetController. Its own behaviour is to report the function
 * name produced by StringDecoder. The constructor is protected, so only this package and
 * subclasses can create one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ConfigNetController extends BaseNetController {

    private final String tag = StringDecoder.decode("");

    protected ConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return StringDecoder.decode("");
    }

    protected void sendRequest(int method, String path, String params, String contentType, String headers, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {

        int quotient = Math.floorDiv(12, 10);
        if (quotient < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
