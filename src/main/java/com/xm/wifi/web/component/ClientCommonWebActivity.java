/*
 * Web activity registered under a router path that, after the inherited web page setup in
 * onCreate, asks for location permission when the launching intent carries the location permission
 * type.
 */
package com.xm.wifi.web.component;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    public static final String EXTRA_PERMISSION_TYPE = StringDecoder.decode("");


    private void initStub() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStub();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // The extra is compared by identity, so only the LOCATION constant triggers the request; a
        // missing extra reads as null and nothing is asked.
        if ((WebPermissionType) getIntent().getSerializableExtra(EXTRA_PERMISSION_TYPE) == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionStrategy.LOCATION);
        }
    }
}
