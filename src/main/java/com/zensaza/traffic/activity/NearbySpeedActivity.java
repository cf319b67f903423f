/*
 * Lists nearby network speeds in a RecyclerView, filled once in onCreate from
 * NearbySpeedBean.getRandomSpeeds(); the screen has no refresh path, and the back button only
 * closes it.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.LoginHelper;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;

/**
 * 流量--查看附近网速
 */
public class NearbySpeedActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NearbySpeedActivity.class);
        context.startActivity(intent);
    }
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_speed);

        LoginHelper.setStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(
                view -> onBackClicked(view));


        // The adapter receives the list a single time, so the rows stay fixed for the life of this
        // screen.
        NearbySpeedAdapter adapter = new NearbySpeedAdapter(NearbySpeedBean.getRandomSpeeds());
        RecyclerView recyclerView = findViewById(R.id.nearbySpeedRw);
        recyclerView.setAdapter(adapter);
    }


}
