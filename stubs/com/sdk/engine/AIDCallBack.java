// Stand-in for the risk-control engine SDK (com.sdk.engine, not served): AID result callback.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String data, int requestResult);
}
