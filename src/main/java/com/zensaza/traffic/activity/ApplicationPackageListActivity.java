/*
 * Lists installed packages so the user can pick one and give it a traffic amount. A background
 * thread wraps each PackageInfo in a bean, fills packageList and then posts message 1. A
 * main-thread Handler receives that message and hands the list to the adapter. Tapping a row opens
 * AppTrafficSetDialog, whose callback saveTraffic stores the value on the bean. It then inserts or
 * updates the bean by uid in the Hawk list that ApplicationControlActivity reads, returns result 2
 * with the bean and closes.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.PackageUtils;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

//应用包列表
public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding> {


    /**
     * Created on the first row click and reused for later clicks.
     */
    private AppTrafficSetDialog trafficDialog;
    /**
     * The null check in setupList starts at most one loader per activity instance. onDestroy
     * interrupts the loader and clears this field.
     */
    private Thread loadThread;
    /**
     * Filled by the loader thread; the adapter only receives it after message 1 arrives.
     */
    private List<ApplicationPackAgeBean> packageList = new ArrayList<>();
    private ApplicationPackageAdapter adapter;
    private Context context;

    @Override
    protected ActivityApplicationPackListBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationPackListBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Its
     * messages are therefore handled on that thread, which is where the adapter is updated.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; the loader sends it once loading has finished.
            switch (msg.what) {
                case 1:
                    adapter.setList(packageList);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        context = this;
        bindingView.btnBack.setOnClickListener(this::onBackClick);
        bindingView.tvTitle.setText(StringDecoder.decode(""));
        setupList();
    }

    private void setupList() {

        if (adapter == null) {
            adapter = new ApplicationPackageAdapter();
        }
        bindingView.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bindingView.rvList.setAdapter(adapter);

        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop builds every bean off the main thread before the adapter sees any
                    // of them.
                    List<PackageInfo> pList = new ArrayList<>(PackageUtils.getInstalledPackages(context));
                    for (int i = 0; i < pList.size(); i++) {
                        ApplicationPackAgeBean applicationPackAgeBean = new ApplicationPackAgeBean();
                        applicationPackAgeBean.setPackageInfo(pList.get(i));
                        packageList.add(applicationPackAgeBean);
                    }
                    // The message is sent only after the loop, so the adapter gets the full list
                    // in a single update.
                    handler.sendEmptyMessage(1);
                    // The field is copied to a local first because onDestroy may set loadThread to
                    // null from the main thread at any moment.
                    Thread thread = loadThread;
                    if (thread != null) {
                        thread.interrupt();
                    }
                }
            });
            loadThread.start();
        }

        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The dialog is shown before the tapped bean is passed to it. saveTraffic later receives the
     * entered value together with that same bean.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (trafficDialog == null) {
            trafficDialog = new AppTrafficSetDialog();
        }
        trafficDialog.setListener(this::saveTraffic);
        trafficDialog.show(getSupportFragmentManager(), " ");
        trafficDialog.setApplicationPackage(this.adapter.getData().get(position));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The traffic string must parse as a float, or Float.valueOf throws NumberFormatException
     * before anything is stored. For example, "1.5" becomes 1.5f on the bean.
     */
    private void saveTraffic(String traffic, ApplicationPackAgeBean applicationPackAgeBean) {
        Intent intent = new Intent();
        applicationPackAgeBean.setTraffic(Float.valueOf(traffic));
        // Result code 2 carries the updated bean as an Intent extra under a StringDecoder key.
        intent.putExtra(StringDecoder.decode(""), applicationPackAgeBean);
        setResult(2, intent);

        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> local = Hawk.get(StringDecoder.decode(""));
            boolean isSame = false;
            // Entries are matched by ApplicationInfo uid. Each stored entry with the same uid
            // takes the new info and traffic. The bean is inserted at the front only when no entry
            // matched.
            for (int i = 0; i < local.size(); i++) {
                if (local.get(i).getApplicationInfo().uid == applicationPackAgeBean.getApplicationInfo().uid) {
                    local.get(i).setApplicationInfo(applicationPackAgeBean.getApplicationInfo());
                    local.get(i).setTraffic(applicationPackAgeBean.getTraffic());
                    isSame = true;
                }
            }
            if (!isSame) {
                local.add(0, applicationPackAgeBean);
            }
            Hawk.put(StringDecoder.decode(""), local);
        } else {
            // When no list is stored yet, a new list holding just this bean is saved.
            List<ApplicationPackAgeBean> local = new ArrayList<>();
            local.add(applicationPackAgeBean);
            Hawk.put(StringDecoder.decode(""), local);
        }
        // After closing, ApplicationControlActivity rereads the updated list from Hawk in its
        // onResume.
        trafficDialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadThread != null){
            loadThread.interrupt();
            loadThread =null;
        }
    }
}
