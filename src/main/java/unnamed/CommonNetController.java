/*
 * Singleton controller that sends an ad bid request. fetchData builds a request bean holding the
 * SDK token and a single impression for the given position. It serializes the bean with fastjson
 * into a JSONObject and POSTs it through SecurityNetRequest to the URL from the inherited getUrl.
 * The reply is parsed into BidResponse and given to the listener; request errors and JSON
 * conversion failures reach onFail with their message.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetController extends BaseNetController {
    /**
     * Uses the application object from AdSdkFacade as its context.
     */
    protected CommonNetController() {
        super(AdSdkFacade.getApplication());
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final CommonNetController INSTANCE = new CommonNetController();
    }

    public static CommonNetController getInstance() {
        CommonNetController instance = SingletonHolder.INSTANCE;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return instance;
    }

    @Override
    protected String getFunName() {
        String fun = StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return fun;
    }

    @Override
    protected String getHost() {
        // Fetched from NetSeverUtils.getHost3 on every call rather than stored here.
        String hostAddress = NetSeverUtils.getHost3();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return hostAddress;
    }

    public final void fetchData(String sdkToken, String posId, ICommonRequestListener<BidResponse> listener) {
        try {
            String url = getUrl(StringDecoder.decode(""));
            // Despite its type name, this bean is the request body: a token plus a one-element
            // impression list.
            AdResponseBean requestBean = new AdResponseBean();
            requestBean.sdkToken = sdkToken;

            AdResponseBean.AdImpInfo impInfo = new AdResponseBean.AdImpInfo();
            impInfo.posId = posId;

            List<AdResponseBean.AdImpInfo> imps = new ArrayList<>();
            imps.add(impInfo);
            requestBean.adImpInfo = imps;

            String jsonStr = JSON.toJSONString(requestBean);
            // The fastjson output is parsed again into org.json because the builder takes a
            // JSONObject; a failure here jumps to the catch below.
            JSONObject jsonBody = new JSONObject(jsonStr);

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonBody)
                    .Method(Request.Method.POST)
                    .Success(response -> {
                        BidResponse result = JSON.parseObject(response.toString(), BidResponse.class);
                        listener.onSuccess(result);

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    })
                    .Fail(error -> {
                        String msg = error.getMessage();
                        listener.onFail(msg);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    })
                    .build();
            request.request();
        } catch (JSONException e) {
            // Only org.json conversion errors land here; the listener gets onFail and no request
            // is sent.
            listener.onFail(e.getMessage());
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
