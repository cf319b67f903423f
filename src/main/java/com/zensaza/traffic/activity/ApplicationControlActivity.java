/*
 * Shows the stored list of per-app traffic entries and lets the user tick entries for removal. The
 * list is read from Hawk under a StringDecoder key in initView and read again in onResume, so
 * entries saved by ApplicationPackageListActivity show up on return. A first press of the edit
 * label marks every row editable. A second press drops the ticked beans, writes the remaining list
 * back under the same key and closes the screen. Closing by the back button or by finishing an
 * edit sets result code 5.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

//应用流量控制界面
public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding> {

    /**
     * Flipped on each edit-label press. False-to-true enters edit mode; true-to-false saves the
     * list and closes the screen.
     */
    private boolean editMode = false;
    private ApplicationControlAdapter adapter;
    /**
     * Working copy of the stored list. onEditClick removes ticked beans from it and then persists
     * it.
     */
    private List<ApplicationPackAgeBean> packageList = new ArrayList<>();


    @Override
    protected ActivityApplicationControlBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationControlBinding.inflate(inflater);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        bindingView.btnBack.setOnClickListener(this::onCloseClick);
        if (adapter == null) {
            adapter = new ApplicationControlAdapter();
        }
        bindingView.rvList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        bindingView.rvList.setAdapter(adapter);
        // Loaded only when the key exists; otherwise the adapter starts with an empty list.
        if (Hawk.contains(StringDecoder.decode(""))){
            List<ApplicationPackAgeBean> local = Hawk.get(StringDecoder.decode(""));
            packageList.addAll(local);
        }
        adapter.setList(packageList);
        adapter.setOnItemChildClickListener(this::onItemCheckClick);
        bindingView.btnAdd.setOnClickListener(this::onAddClick);
        bindingView.tvEdit.setOnClickListener(this::onEditClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null){
            if (Hawk.contains(StringDecoder.decode(""))){
                List<ApplicationPackAgeBean> local = Hawk.get(StringDecoder.decode(""));
                // Clearing first stops a reload from duplicating entries that were already added
                // in initView.
                packageList.clear();
                packageList.addAll(local);
                adapter.setList(local);
            }
        }
    }

    /**
     * Only clicks on the iv_check child flip the bean's select flag. notifyItemChanged redraws
     * just that row so it shows the new state.
     */
    private void onItemCheckClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_check) {
            this.adapter.getData().get(position)
                    .setSelect(!this.adapter.getData().get(position).isSelect());
            this.adapter.notifyItemChanged(position);

        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Result code 5 is returned to the activity that started this one.
        setResult(5);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onAddClick(View v) {
        startActivity(new Intent(this, ApplicationPackageListActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        editMode = !editMode;
        if (editMode) {
            // Entering edit mode marks every bean as editable and swaps the label text.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(true);
            }
            adapter.notifyDataSetChanged();
            bindingView.tvEdit.setText(StringDecoder.decode(""));
        } else {
            // Leaving edit mode clears the edit flags, removes every selected bean from
            // packageList, stores what is left under the same Hawk key and closes with result 5.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(false);
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    packageList.remove(adapter.getData().get(i));
                }
            }
            Hawk.put(StringDecoder.decode(""), packageList);
            adapter.notifyDataSetChanged();
            setResult(5);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
