/*
 * Sends one POST bid request to the ad server and hands the parsed BidResponseBean to an
 * ICommonRequestListener. The class is a process-wide singleton whose base network controller is
 * built from the SDK facade's application. request2 packs the token and one ad-slot string into an
 * AdConfig and serialises it with fastjson into the JSON body. SecurityNetRequest then performs
 * the call, and both success and Volley failure end in the listener.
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

import org.json.JSONObject;

public final class RemoteRequestController extends BaseNetController {

    /**
     * Lazy holder: the instance is created thread-safely on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final RemoteRequestController INSTANCE = new RemoteRequestController();
    }

    public static RemoteRequestController getInstance() {
        RemoteRequestController instance = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }


    @Override
    protected String getFunName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * The ad-slot entry joins the product id, posId and adPosId with decoded separators. If
     * building the body or the request throws, the exception is dropped and the listener is never
     * called, so callers cannot count on a callback arriving.
     */
    public final void request2(String token, String posId, String adPosId
            , ICommonRequestListener<BidResponseBean> listener) {
        AdConfig adConfig = new AdConfig();
        adConfig.token = token;
        adConfig.adsLots = new ArrayList<>();
        adConfig.adsLots.add(StringDecoder.decode("") + AdSdkFacade.getPrdid() + StringDecoder.decode("") + posId + StringDecoder.decode("") + adPosId);
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject(JSON.toJSONString(adConfig));
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Method(Request.Method.POST)
                    .Success(jsonObject -> {
                        BidResponseBean bidResponseBean = JSON.parseObject(jsonObject.toString(), BidResponseBean.class);
                        // When fastjson cannot map the body to a bean it returns null, and that is
                        // reported as a failure.
                        if (null == bidResponseBean) {
                            listener.onFail(StringDecoder.decode(""));
                            for (int i = 0; i < 10; i++) {}
                            return;
                        }
                        listener.onSuccess(bidResponseBean);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    })
                    .Fail(volleyError -> {
                        // Forwards the Volley error message, which may be null.
                        listener.onFail(volleyError.getMessage());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    })
                    .build()
                    .request();
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Private, so only the holder creates the instance; the base controller gets the application
     * from the SDK facade.
     */
    private RemoteRequestController() {
        super(AdSdkFacade.getApplication());
    }
}
