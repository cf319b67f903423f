/*
 * Builds fragments by class name through reflection, and shows short toasts on the application
 * context.
 */
package com.quavafen.stepaward.base.utils.ext;

import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import kotlin.Pair;

/**
 * Fragment 相关的工具
 */
public class FragmentExt {

    /**
     * 按类名创建 Fragment，类不存在或不能创建时返回 null
     */
    public static Fragment createFragment(String className) {
        try {
            // The class needs a public no-argument constructor. A missing class, a failed
            // construction or a class that isn't a Fragment all end in the catch.
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 弹出提示，附带的数据随提示一起给出
     */
    public static void showToast(String text, Pair<String, ? extends Parcelable> extra) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
