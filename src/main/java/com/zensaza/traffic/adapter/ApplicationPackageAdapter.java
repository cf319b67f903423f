/*
 * Binds rows of installed apps from each bean's PackageInfo. A row shows the icon and label when
 * application info is present, and only the package name as its title otherwise.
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
 * 已安装应用列表
 */
public class ApplicationPackageAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationPackageAdapter() {
        super(R.layout.item_application_package);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplicationPackAgeBean item) {
        PackageManager pm = getContext().getPackageManager();
        // The bean must carry a PackageInfo, which is read directly here rather than through
        // getApplicationInfo.
        ApplicationInfo info = item.getPackageInfo().applicationInfo;
        if (info != null) {
            holder.setImageDrawable(R.id.iv_app_img, info.loadIcon(pm));
            holder.setText(R.id.tv_app_name, info.loadLabel(pm));
        } else {
            holder.setText(R.id.tv_app_name, item.getPackageInfo().packageName);
        }
    }
}
