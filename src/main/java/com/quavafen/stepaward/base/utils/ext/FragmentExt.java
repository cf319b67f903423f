package com.quavafen.stepaward.base.utils.ext;

import androidx.fragment.app.Fragment;

/**
 * Fragment 相关的工具
 */
public class FragmentExt {

    /**
     * 按类名创建 Fragment，类不存在或不能创建时返回 null
     */
    public static Fragment createFragment(String className) {
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
