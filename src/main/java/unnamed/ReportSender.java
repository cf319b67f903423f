/*
 * Sends a single report request. sendReport builds a URL from a decoded base path, the encrypted
 * device identifier from AndroidIds and the product id from ProviderRouter, then passes it to
 * CacheHelper.getValue. Both result callbacks build a message string and pass nothing on. Any
 * exception while building the URL or starting the request is caught and printed, so callers never
 * see a failure.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.CipherHelper;

public class ReportSender {
    private static ReportSender instance;
    private Context appContext;

    private ReportSender(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance; later calls return that instance and ignore
     * their argument.
     */
    public static ReportSender getInstance(Context context) {
        if (instance == null) {

            synchronized (ReportSender.class) {
                if (instance == null) {
                    instance = new ReportSender(context);
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void sendReport() {
        try {
            String baseUrl = StringDecoder.decode("");

            String urlFetchIndo = NetworkUtils2.prependBaseUrl(baseUrl);
            StringBuilder sb = new StringBuilder();
            sb.append(urlFetchIndo);
            sb.append(StringDecoder.decode(""));

            // Only the encrypted form of the identifier, made with the decoded key, goes into the
            // URL.
            String identifier = AndroidIds.getIdentifier(appContext);
            String encryptUid = CipherHelper.getInstance().encrypt(identifier, StringDecoder.decode(""));
            sb.append(encryptUid);
            sb.append(StringDecoder.decode(""));

            // If the product service lookup returns null, the resulting exception is caught by the
            // catch below.
            String productId = ProviderRouter.getInstance().getProductService().getPrdId();
            sb.append(productId);

            String url = sb.toString();

            // Failure joins code and message into a string and success builds a fixed string;
            // neither callback reports to the caller.
            CacheHelper.getValue(url)
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String message) {
                            String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + message;

                            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            String msg = StringDecoder.decode("");

                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
