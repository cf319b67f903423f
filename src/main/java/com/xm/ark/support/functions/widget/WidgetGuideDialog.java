/*
 * Shows a dialog, configured through a Builder, whose main button calls
 * AppWidgetUtils.addAppWidgetShortCuts and whose close button simply dismisses. show() copies the
 * builder into a DialogBean and stores the caller's callback in fields; onViewCreated fills the
 * inflated layout from that bean, and both buttons end in dismiss(). onDismiss then stores a
 * never-show mark when the checkbox is ticked and forwards the dismissal to the callback. Because
 * the bean and callback exist only in fields set by show(), a copy recreated by the system has
 * neither and closes itself at once.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class WidgetGuideDialog extends BaseDialog {

    /**
     * Set only by show(); a null value in onViewCreated means the instance was recreated by the
     * system.
     */
    private DialogBean dialogBean;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Assigned in onViewCreated, so it stays null if the dialog is dismissed before its view
     * exists, and onDismiss then skips the never-show mark.
     */
    private CheckBox checkBox;

    /**
     * A null builder gives an empty bean (image 0, all texts null), so every part of the layout
     * keeps its own defaults. The callback is kept as a plain dismiss listener, so it hears about
     * every later dismissal. The simple class name serves as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager, Builder dialogBuilder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();

        widgetGuideDialog.dialogBean = dialogBuilder == null ? new DialogBean() : dialogBuilder.build();
        widgetGuideDialog.dismissListener = callback;
        widgetGuideDialog.show(fragmentManager, widgetGuideDialog.getClass().getSimpleName());

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base dismissal runs first; the preference write and the caller's callback follow it.
        super.onDismiss(dialogInterface);
        Logger.log(NewAppWidget.TAG, StringDecoder.decode(""));
        // The checkbox is read only here, whichever button closed the dialog, so ticking it and
        // then pressing close still stores the never-show mark.
        if (this.checkBox != null && this.checkBox.isChecked()) {
            Logger.log(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markNeverShow();
        }
        // After a system recreation this field is null as well, so the caller is not told about
        // that automatic dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 被系统重建（如旋转屏幕）后，调用方给的内容和回调已丢失，直接关闭
        if (dialogBean == null) {
            dismiss();
            return;
        }

        // 设置点击
        view.findViewById(R.id.content_view).setClickable(true);

        int imgRes = dialogBean.getImgRes();
        // 0, the default, means no image was given and the layout's own image stays; any positive
        // id replaces it.
        if (imgRes > 0) {
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ivImg.setImageResource(imgRes);
        }

        this.checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = view.findViewById(R.id.tv_btn);

        // Null or empty strings leave the layout's own text in place, so a builder may set only
        // some of the four texts.
        setTextIfNotEmpty(dialogBean.getTitle(), view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), this.checkBox);

        // The main button is wired to onRootClicked; the close icon only dismisses.
        tvBtn.setOnClickListener(this::onRootClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

    }

    private void setTextIfNotEmpty(String text, TextView tv) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    @SensorsDataInstrumented
    private void onRootClicked(View view) {
        // A stats key-value event is reported before the shortcut call, so the click is counted
        // even if that call fails.
        StatsReporter.getInstance(this.getContext()).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());

        // dismiss() leads to onDismiss, which applies the checkbox state and notifies the caller.
        dismiss();
        // Together with the @SensorsDataInstrumented annotation, this records the click for
        // SensorsData auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 弹窗需要的数据
     */
    public static class DialogBean {
        /**
         * These defaults match what show() uses when it gets no builder: no image and no texts.
         */
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        private DialogBean() {
        }

        /**
         * Copies each builder field, so later setter calls on the same builder do not change a
         * bean that is already built.
         */
        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;

        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }
    }

    /**
     * Unset fields keep Java's defaults (0 and null), which the dialog treats as "keep the layout
     * default". Each setter returns this so calls can be chained.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;


        public Builder() {
        }

        /**
         * @param imgRes 图片 Res
         */
        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        /**
         * @param title 标题文字
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param desc 描述文字
         */
        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * @param btnText 按钮文字
         */
        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        /**
         * @param checkBoxText 复选按钮文字
         */
        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * Each call makes a new bean from the current field values, so one builder can produce
         * several different beans.
         */
        public DialogBean build() {
            return new DialogBean(this);

        }


    }
}
