/*
 * Turns a set of risk flags into a JSON body and posts it through SecurityNetRequest to the url
 * from ReportConfig. report builds the body with buildBody and sends it, and reportReward forwards
 * the same arguments unchanged. Every key comes from StringDecoder.decode, and nullable arguments
 * are left out of the body rather than sent as null.
 */
package ark.ext.risk.core;

import android.content.Context;

import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风控信息上报：启动、设备状态、IP 变化、摇动、多开等标记，经加密请求发给服务端
 */
public class ReportHelper {

    private final ReportConfig config;

    public ReportHelper(Context context) {
        config = new ReportConfig(context);
    }

    public void report(boolean appStart, String deviceState, boolean ipChanged, Boolean shaken,
                       boolean virtualApk, boolean reward, String extra, String extra2) {
        JSONObject body = buildBody(appStart, deviceState, ipChanged, shaken, virtualApk, reward, extra, extra2);
        // A JSONException while building gives null, and then nothing is sent.
        if (body == null) {
            return;
        }
        // The url is rebuilt from ReportConfig on every call, and Method(1) is passed straight
        // through to SecurityNetRequest.
        SecurityNetRequest.requestBuilder(config.getContext())
                .Url(config.getReportUrl())
                .Json(body)
                .Method(1)
                .build()
                .request();
    }

    /**
     * 激励视频结束时的上报
     */
    public void reportReward(boolean appStart, String deviceState, boolean ipChanged, Boolean shaken,
                             boolean virtualApk, boolean reward, String extra, String extra2) {
        // Same request as report; only the reward argument the caller passes sets the two cases
        // apart.
        report(appStart, deviceState, ipChanged, shaken, virtualApk, reward, extra, extra2);
    }

    JSONObject buildBody(boolean appStart, String deviceState, boolean ipChanged, Boolean shaken,
                         boolean virtualApk, boolean reward, String extra, String extra2) {
        try {
            JSONObject body = new JSONObject();
            // The product id is null until SdkHolder is configured, and org.json's put with a null
            // value removes the key instead of storing null.
            body.put(StringDecoder.decode(""), config.getPrdid());
            body.put(StringDecoder.decode(""), appStart);
            if (deviceState != null) {
                body.put(StringDecoder.decode(""), deviceState);
            }
            body.put(StringDecoder.decode(""), ipChanged);
            // shaken is a boxed Boolean, so null means there is no shake result and the key is
            // left out, while false is still sent.
            if (shaken != null) {
                body.put(StringDecoder.decode(""), shaken);
            }
            body.put(StringDecoder.decode(""), virtualApk);
            body.put(StringDecoder.decode(""), reward);
            // extra and extra2 are added only when non-null, each under its own decoded key.
            if (extra != null) {
                body.put(StringDecoder.decode(""), extra);
            }
            if (extra2 != null) {
                body.put(StringDecoder.decode(""), extra2);
            }
            return body;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
