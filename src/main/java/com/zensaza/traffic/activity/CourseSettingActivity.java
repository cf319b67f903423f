/*
 * Lets the user set a lower speed, an upper speed, a day of the month and an average speed for a
 * trip, then saves all four to MmkvStore and returns the lower speed and day to the caller.
 * initView first restores any nonzero saved values into both the labels and the cached fields,
 * then wires the row clicks. The three speed rows share one TrafficSettingDialog, and each click
 * swaps in its own confirm listener before showing it, so only the row that opened the dialog
 * handles its result. The cached fields are the page's working state between those dialogs and the
 * confirm button.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.weight.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.MmkvStore;

import java.util.Date;

import unnamed.OnTimeSelectListener;
import unnamed.TimePickerBuilder;

/**
 * @Description 行程设置页面
 */
public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {
    /**
     * Holds the activity itself, assigned in initView, so the anonymous listeners and the time
     * picker can use it as their Context.
     */
    private Context context;
    /**
     * Shared by the three speed rows; each listener recreates it if the field is null, so a row
     * click always has a dialog to show.
     */
    private TrafficSettingDialog settingDialog;
    //缓存低标准速度
    private float minSpeed=0;
    //缓存高标准速度
    private float maxSpeed=0;
    //缓存选择的日期
    private int selectedDay=0;
    //缓存平均车速
    private float averageSpeed=0;
    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        context = this;
        if(settingDialog==null){
            settingDialog = new TrafficSettingDialog();
        }
        // Zero means "not set": a saved value is shown and cached only when it is nonzero, so a
        // saved 0 leaves the label at its layout default and the field at 0.
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            bindingView.tvMinSpeed.setText(MmkvStore.getFloat(StringDecoder.decode(""))+ StringDecoder.decode(""));
            minSpeed=MmkvStore.getFloat(StringDecoder.decode(""));
        }
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            bindingView.tvMaxSpeed.setText(MmkvStore.getFloat(StringDecoder.decode(""))+StringDecoder.decode(""));
            maxSpeed=MmkvStore.getFloat(StringDecoder.decode(""));
        }
        if(MmkvStore.getInt(StringDecoder.decode(""),0)!=0){
            bindingView.tvDay.setText(MmkvStore.getInt(StringDecoder.decode(""))+StringDecoder.decode(""));
            selectedDay=MmkvStore.getInt(StringDecoder.decode(""));
        }
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            bindingView.tvAverageSpeed.setText(MmkvStore.getFloat(StringDecoder.decode(""))+StringDecoder.decode(""));
            averageSpeed=MmkvStore.getFloat(StringDecoder.decode(""));
        }
        // Lower speed row: opens the shared dialog with type code 1 and the current minSpeed; the
        // typed text is parsed with Float.valueOf, which throws NumberFormatException on text that
        // is not a number.
        bindingView.layoutMinSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(settingDialog==null){
                    settingDialog =new TrafficSettingDialog();
                }
                settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int selectedUnit) {
                        bindingView.tvMinSpeed.setText(value+ StringDecoder.decode(""));
                        minSpeed=Float.valueOf(value);
                        settingDialog.dismiss();

                    }
                });
                settingDialog.show(getSupportFragmentManager()," ");
                settingDialog.setInitialValue(1,minSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Day row: the picker shows only the day column, and onTimeSelect keeps just the day of
        // the month, so a date on the 15th stores 15 and drops month and year.
        bindingView.layoutDay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        selectedDay=date.getDate();
                        bindingView.tvDay.setText(date.getDate()+ StringDecoder.decode(""));
                    }
                });
                // 只显示日期选择
                builder.setType(new boolean[]{false,false,true,false,false,false}).build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A zero minSpeed counts as unset, so the page shows a toast and closes without calling
        // setResult, and the caller gets no result code 11. Otherwise the intent carries only
        // minSpeed and selectedDay, while all four fields are persisted.
        bindingView.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(minSpeed!=0){
                    Intent  intent=new Intent();
                    intent.putExtra(StringDecoder.decode(""),minSpeed);
                    intent.putExtra(StringDecoder.decode(""),selectedDay);
                    // Every field is written, changed or not, so an unset maxSpeed or averageSpeed
                    // is stored as 0 and is skipped by the nonzero check on the next visit.
                    MmkvStore.putFloat(StringDecoder.decode(""),minSpeed);
                    MmkvStore.putFloat(StringDecoder.decode(""),maxSpeed);
                    MmkvStore.putInt(StringDecoder.decode(""),selectedDay);
                    MmkvStore.putFloat(StringDecoder.decode(""),averageSpeed);
                    setResult(11,intent);
                    finish();
                }else{
                    ToastUtils2.showToastDefault(context, StringDecoder.decode(""));
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Upper speed row: same shared dialog, opened with type code 4 and the current maxSpeed.
        bindingView.layoutMaxSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                if(settingDialog==null){
                    settingDialog =new TrafficSettingDialog();
                }
                settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int selectedUnit) {
                        // The upper speed needs a lower speed first; both checks return without
                        // dismissing, so the dialog stays open for another entry.
                        if(minSpeed==0){
                            ToastUtils2.showToastDefault(context, StringDecoder.decode(""));
                            return;
                        }
                        // Only a value strictly below minSpeed is rejected: with a minimum of 40,
                        // an entry of 30 is refused but 40 is accepted.
                        if(minSpeed> Float.valueOf(value)){
                            ToastUtils2.showToastDefault(context, StringDecoder.decode(""));
                            return;
                        }
                        bindingView.tvMaxSpeed.setText(value+StringDecoder.decode(""));
                        maxSpeed=Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager()," ");
                settingDialog.setInitialValue(4,maxSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Average speed row: opens with type code 3 and is not checked against the lower or upper
        // speed.
        bindingView.layoutAverageSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(settingDialog==null){
                    settingDialog =new TrafficSettingDialog();
                }
                settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int selectedUnit) {
                        bindingView.tvAverageSpeed.setText(value+StringDecoder.decode(""));
                        averageSpeed=Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager()," ");
                settingDialog.setInitialValue(3,averageSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityCourseSettingBinding.inflate(inflater);
    }
}
