/*
 * Drives the AID risk-control flow. startRiskControl initializes RiskControlEngine with an
 * IDParams that takes its OAID from AdSdkFacade, and asks the engine for a UUID only when init
 * returns 0. The getUUID callback reports the result to the scene's AidListener, stores the value
 * in aid and then calls bindUuidToUser. Binding goes through IUserService only for a non-empty
 * value, a non-null getWxUserInfo() and a value that differs from the one kept in MMKV. A
 * successful bind writes the value to MMKV.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AidListener;

/**
 * 统一管理 AID uuid 获取与绑定流程。
 */
final class AidUuidManager {

    private static final String PREFS_NAME = StringDecoder.decode("");

    private static final String PREF_KEY_UUID = StringDecoder.decode("");

    /**
     * Last value passed to the AidListener; together with resultCode it suppresses repeated
     * notifications of an unchanged result.
     */
    private String uuid;

    /**
     * Latest data from any getUUID callback, set whether or not a listener exists; bindUuidToUser
     * reads it.
     */
    private String aid;

    /**
     * Starts at 0, but uuid starts empty, so the first callback notifies the listener even when
     * its code is 0.
     */
    private int resultCode;

    void startRiskControl(Context context, SceneAdParams sceneAdParams) {
        if (context == null) {
            return;
        }
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }
        // A non-zero init status stops the flow here, so no UUID is requested without a successful
        // init.
        int status = initRiskControl(context);
        if (status == 0) {
            StringDecoder.decode("");
            requestUuidIfEnabled(sceneAdParams);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * This method is package-visible and can run without startRiskControl, so it repeats the
     * enable check; it does not init the engine itself.
     */
    void requestUuidIfEnabled(SceneAdParams sceneAdParams) {
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }
        // The status returned by getUUID only feeds the logging branch below; no retry or other
        // path depends on it.
        int status = requestUuid(sceneAdParams);

        if (LogUtils.isLogEnable()) {
            String statusText = StringDecoder.decode("");
            if (0 == status) {
                statusText = StringDecoder.decode("");
            } else if (1 == status) {
                statusText = StringDecoder.decode("");
            } else if (-1 == status) {
                statusText = StringDecoder.decode("");
            } else if (-2 == status) {
                statusText = StringDecoder.decode("");
            }
            String message = StringDecoder.decode("") + statusText;

        }
    }

    private int requestUuid(SceneAdParams sceneAdParams) {
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String data, int requestResult) {
                AidListener aidListener = sceneAdParams == null ? null : sceneAdParams.getAidListener();
                if (aidListener != null) {
                    // Example: with uuid "X" and resultCode 1 stored, a callback ("X", 1) is
                    // dropped, while ("X", 2) or ("Y", 1) is delivered and replaces both fields;
                    // the cache changes only when a listener exists.
                    if (TextUtils.isEmpty(uuid) || !TextUtils.equals(uuid, data) || (resultCode != requestResult)) {
                        resultCode = requestResult;
                        uuid = data;
                        aidListener.onAidResult(requestResult, data);
                    }
                }

                // Runs even when there is no listener, so binding is attempted on every callback
                // and shouldBindUuid filters out repeats.
                aid = data;
                bindUuidToUser();

                if (LogUtils.isLogEnable()) {
                    String statusText = StringDecoder.decode(requestResult == 2 ? ""
                            : requestResult == 1 ? "" : "");
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + data
                            + StringDecoder.decode("") + statusText;

                }
            }
        });
    }

    private int initRiskControl(Context context) {
        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                // The OAID is read each time the engine calls getOaid, not captured at init.
                return AdSdkFacade.getMdidInfo().getOaid();
            }
        };

        AIDParams params = new AIDParams();
        params.setIDParams(idParams);
        return RiskControlEngine.init(context, params);
    }

    void bindUuidToUser() {
        // Snapshot, so the success callback stores exactly the value that was sent even if a later
        // callback changes aid in the meantime.
        final String currentAid = aid;
        if (!shouldBindUuid(currentAid)) {
            return;
        }

        StringDecoder.decode("");

        IUserService service = ModuleService.getService(IUserService.class);
        // Without a user service no request is made and nothing is stored.
        if (service == null) {
            return;
        }
        service.bindUuidFormAid(currentAid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only the success path writes to MMKV; on error nothing is persisted.
                MmkvProvider.getMmkv(StringDecoder.decode("")).putString(StringDecoder.decode(""), currentAid);

                StringDecoder.decode("");
                String message = StringDecoder.decode("") + currentAid;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String errorMessage = StringDecoder.decode("") + (error == null ? StringDecoder.decode("") : error.getMessage());

            }
        });
    }

    /**
     * The parameter shadows the uuid field, and callers pass the aid snapshot. The method returns
     * true only for a non-empty value, an available IUserService with non-null getWxUserInfo(),
     * and a stored value that differs from it.
     */
    private boolean shouldBindUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            StringDecoder.decode("");
            return false;
        }

        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null && service.getWxUserInfo() != null) {
            // already bound with this uuid
            if (TextUtils.equals(MmkvProvider.getMmkv(StringDecoder.decode("")).getString(PREF_KEY_UUID, null), uuid)) {
                StringDecoder.decode("");
                return false;
            }
            return true;
        }

        StringDecoder.decode("");
        return false;
    }
}
