// Stand-in for the risk-control engine SDK (com.sdk.engine, not served). Gives a random id per install as the AID,
// result code 1 (from the local cache) once it is made, 2 the first time.
package com.sdk.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class RiskControlEngine {
    private static SharedPreferences prefs;

    public static int init(Context context, AIDParams params) {
        prefs = context.getApplicationContext().getSharedPreferences("risk_engine_stub", Context.MODE_PRIVATE);
        return 0;
    }

    public static int getUUID(AIDCallBack callBack) {
        if (prefs == null) {
            callBack.onFinish(null, 0);
            return 0;
        }
        String aid = prefs.getString("aid", null);
        int result = 1;
        if (aid == null) {
            aid = UUID.randomUUID().toString();
            prefs.edit().putString("aid", aid).apply();
            result = 2;
        }
        callBack.onFinish(aid, result);
        return result;
    }
}
