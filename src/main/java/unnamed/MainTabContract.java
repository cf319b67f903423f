/*
 * Every method has a do-nothing default, so a presenter overrides only its own part and callers
 * may invoke any method on any presenter. The defaults answer 0, false or null.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/** What the main tab screen's presenters may do; each presenter does its own part, the rest does nothing. */
public interface MainTabContract {

    default void init() {
    }

    default void destroy() {
    }

    default void refreshTabs(boolean force) {
    }

    default void onTabChanged(int index) {
    }

    /**
     * Returns index 0 unless overridden, so a presenter without tab state points at the first tab.
     */
    default int getCurrentTabIndex() {
        return 0;
    }

    default boolean handleTabClick(Context context, int index) {
        return false;
    }

    default boolean isAdTab(int index) {
        return false;
    }

    default boolean isSignTab(int index) {
        return false;
    }

    default boolean shouldShowGuide() {
        return false;
    }

    default void checkGuideReward() {
    }

    default void loadFloatWindow() {
    }

    default void loadPopUpInfo() {
    }

    default void showFloatWindowIfNeeded(String from) {
    }

    default boolean openAdTab(MainTabBean tabBean, Context context) {
        return false;
    }

    /**
     * Returns null unless overridden, so callers must check the result before using the list.
     */
    default ArrayList<Fragment> buildFragments(List<MainTabBean> tabs) {
        return null;
    }
}
