/*
 * Thin singleton that forwards three kinds of payload to SensorsDataUploadNetController. Property
 * sets go through uploadJson, named events through uploadEncrypted, and set-once properties
 * through uploadWithFlag. Every response and error listener is empty, so callers get no result or
 * failure and nothing is retried here.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkFacade;

import org.json.JSONObject;

/**
 * 数据上报
 */
class SensorsDataUploadManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile SensorsDataUploadManager instance;
    private SensorsDataUploadNetController netController;

    private SensorsDataUploadManager() {
        // The controller is bound to the application object that AdSdkFacade returns when the
        // first getInstance call runs.
        netController = new SensorsDataUploadNetController(AdSdkFacade.getApplication());
    }

    public static SensorsDataUploadManager getInstance() {
        if (instance == null) {
            synchronized (SensorsDataUploadManager.class) {
                if (instance == null) {
                    instance = new SensorsDataUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报用户属性设置
     */
    public void uploadRecord(JSONObject eventJson) {
        netController.uploadJson(eventJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 上报事件
     */
    public void uploadEvent(String nodeId, JSONObject eventJson) {
        // nodeId is the event name passed from dispatchEvent for track events.
        netController.uploadEncrypted(nodeId, eventJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }


    /**
     * 上报只设置一次的用户属性
     */
    public void uploadProfile(JSONObject propertyJson) {
        netController.uploadWithFlag(propertyJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
