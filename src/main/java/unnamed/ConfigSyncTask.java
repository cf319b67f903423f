/*
 * Runs chained network requests and reports through a ProgressListener. fetchCount passes a count
 * to onProgress; after failures it retries until six attempts have been made, then calls
 * onComplete. loadSettings fetches a string, encrypts it together with the showing value using
 * AesEncryptor's default key, and sends the result through fetchConfig. fetchConfig posts an SDK
 * event when a JSON response arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.utils.AesEncryptor;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class ConfigSyncTask implements MainTabContract {

    private final ProgressListener listener;
    /**
     * Attempt counter for fetchCount, starting at 1 for the first request and never reset, so
     * every fetchCount call on this instance shares the same retry budget.
     */
    private int retryCount = 1;

    /**
     * The context is not kept; only the listener is stored.
     */
    public ConfigSyncTask(Context context, ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Failures are ignored, and a null JSON response posts no event.
     */
    private void fetchConfig(String thresholdJson) {
        NetworkApi.fetchJson(thresholdJson, new IResponse() {
            public void handleResult(JSONObject data) {
                if (data != null) {
                    AdSdkFacade.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String msg, String index) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(Object data) {
                // Assumes the payload is a fastjson JSONObject; any other type throws
                // ClassCastException.
                handleResult((JSONObject) data);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Trace: the first request runs with the counter at 1, and each failure raises it and fetches
     * again while it is below 6. The sixth failed attempt therefore finds 6 and calls onComplete
     * instead. With a null listener that last step does nothing.
     */
    private void retryOrNotify() {
        if (retryCount < 6) {
            retryCount += 1;
            fetchCount();
        } else if (listener != null) {
            listener.onComplete();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * An empty or failed string response ends the chain without any callback to the listener.
     */
    public void loadSettings(int showing) {
        NetworkApi.fetchString(new IResponse() {
            public void handleResult(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Joins showing, a separator and the response into one string before
                        // encryption. An exception from the encryptor is printed and swallowed,
                        // and fetchConfig is then not called.
                        String decoded = AesEncryptor.getInstance().encryptWithDefaultKey(showing + StringDecoder.decode("") + s, StringDecoder.decode(""));
                        fetchConfig(decoded);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String msg, String index) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onSuccess(Object content) {
                handleResult((String) content);
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void fetchCount() {
        NetworkApi.fetchCount(new IResponse() {
            public void handleResult(Integer count) {
                listener.onProgress(count);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String msg, String index) {

                // Every failure goes through retryOrNotify, which either requests again or ends
                // with onComplete.
                retryOrNotify();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onSuccess(Object count) {
                handleResult((Integer) count);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
