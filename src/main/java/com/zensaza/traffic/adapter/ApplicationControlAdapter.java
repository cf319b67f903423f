/*
 * Binds rows of apps that have a traffic limit. Each row looks up the app's info again in
 * PackageManager for its icon and name, shows the limit in MB, and shows the check box only in
 * edit mode, with its selected state.
 */
package com.zensaza.traffic.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/**
 * 已设流量上限的应用；编辑状态下显示勾选框
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationControlAdapter() {
        super(R.layout.item_application_control);
        // Registers the check box for child-click callbacks, so taps on it reach the adapter's
        // child click listener.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplicationPackAgeBean item) {
        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo info = item.getApplicationInfo();
        if (info != null) {
            try {
                // If the lookup fails, info stays the bean's own object, and its label then falls
                // back to the package name.
                info = pm.getApplicationInfo(info.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // 应用已卸载：只显示包名
            }
            holder.setImageDrawable(R.id.iv_app_img, info.loadIcon(pm));
            holder.setText(R.id.tv_app_name, info.loadLabel(pm));
        }
        // A null limit shows empty text; a limit of 100.0 shows "100.0MB".
        holder.setText(R.id.tv_traffic, item.getTraffic() == null ? "" : item.getTraffic() + "MB");
        holder.setGone(R.id.iv_check, !item.isEdit());
        holder.getView(R.id.iv_check).setSelected(item.isSelect());
    }
}
