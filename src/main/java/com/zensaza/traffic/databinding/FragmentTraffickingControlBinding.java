/*
 * Holds direct references to the views of the usage and plan screen so callers can fill and toggle
 * them without repeated lookups. inflate builds the layout_fragment_trafficking_control tree and
 * passes its root to bind. bind can also be used alone on a tree that already exists. bind finds
 * each of the 32 children by id under a LinearLayout root and hands them, in a fixed order, to the
 * private constructor. The resulting object is immutable, and getRoot returns the tree's root for
 * the caller to attach or display.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.zensaza.traffic.view.UsageProgressView;

import com.zensaza.traffic.R;

/**
 * View binding of layout/fragment_trafficking_control.xml (the class that the ViewBinding generator writes for it).
 */
public final class FragmentTraffickingControlBinding implements ViewBinding {
    /**
     * Root of the tree. It is reachable only through getRoot, which returns it typed as
     * LinearLayout rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvWifiName;

    @NonNull
    public final TextView tvWifiNameDetail;

    @NonNull
    public final TextView tvGrantPermission;

    @NonNull
    public final TextView tvPermissionGranted;

    @NonNull
    public final TextView tvRequestUsageAccess;

    /**
     * Three LinearLayouts (layoutSummaryEntry, layoutSummary, layoutDetail) are kept as
     * containers. Callers can therefore toggle or fill a whole group through one reference instead
     * of each child.
     */
    @NonNull
    public final LinearLayout layoutSummaryEntry;

    @NonNull
    public final LinearLayout layoutSummary;

    @NonNull
    public final ImageView ivSummaryIndicator;

    @NonNull
    public final TextView tvMonthUsed;

    @NonNull
    public final TextView tvTodayUsed;

    @NonNull
    public final TextView tvMonthTxUsed;

    @NonNull
    public final TextView tvTodayTxUsed;

    @NonNull
    public final LinearLayout layoutDetail;

    @NonNull
    public final ImageView ivDetailIndicator;

    @NonNull
    public final TextView tvMonthTxUsedDetail;

    @NonNull
    public final TextView tvPlanTitle;

    @NonNull
    public final TextView tvRemainingData;

    /**
     * Typed as UsageProgressView. Its setProgress(float, String) clamps the fraction to 0..1 and
     * redraws the filled bar with the given text.
     */
    @NonNull
    public final UsageProgressView layoutUsageProgress;

    @NonNull
    public final TextView tvUsagePercent;

    @NonNull
    public final TextView tvBillingDay;

    @NonNull
    public final TextView tvDaysUntilBilling;

    @NonNull
    public final TextView tvCourseSetting;

    @NonNull
    public final TextView tvChartLabel;

    /**
     * MPAndroidChart BarChart. Nothing in this binding configures it, so data and styling are up
     * to whoever holds the binding.
     */
    @NonNull
    public final BarChart barChart;

    @NonNull
    public final TextView tvOpenFloatWindow;

    @NonNull
    public final TextView tvFloatWindowOpened;

    @NonNull
    public final ImageView ivAppList;

    @NonNull
    public final ImageView ivStartAction;

    @NonNull
    public final ImageView ivEndAction;

    @NonNull
    public final LinearLayout layoutCashEntry;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final LinearLayout layoutRouteEntry;

    /**
     * Parameters arrive in exactly the order bind passes them. Adding a view to the layout means
     * adding a field, a parameter here, an assignment below, and a lookup plus an argument in
     * bind, all in matching positions.
     */
    private FragmentTraffickingControlBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvWifiName,
            @NonNull TextView tvWifiNameDetail,
            @NonNull TextView tvGrantPermission,
            @NonNull TextView tvPermissionGranted,
            @NonNull TextView tvRequestUsageAccess,
            @NonNull LinearLayout layoutSummaryEntry,
            @NonNull LinearLayout layoutSummary,
            @NonNull ImageView ivSummaryIndicator,
            @NonNull TextView tvMonthUsed,
            @NonNull TextView tvTodayUsed,
            @NonNull TextView tvMonthTxUsed,
            @NonNull TextView tvTodayTxUsed,
            @NonNull LinearLayout layoutDetail,
            @NonNull ImageView ivDetailIndicator,
            @NonNull TextView tvMonthTxUsedDetail,
            @NonNull TextView tvPlanTitle,
            @NonNull TextView tvRemainingData,
            @NonNull UsageProgressView layoutUsageProgress,
            @NonNull TextView tvUsagePercent,
            @NonNull TextView tvBillingDay,
            @NonNull TextView tvDaysUntilBilling,
            @NonNull TextView tvCourseSetting,
            @NonNull TextView tvChartLabel,
            @NonNull BarChart barChart,
            @NonNull TextView tvOpenFloatWindow,
            @NonNull TextView tvFloatWindowOpened,
            @NonNull ImageView ivAppList,
            @NonNull ImageView ivStartAction,
            @NonNull ImageView ivEndAction,
            @NonNull LinearLayout layoutCashEntry,
            @NonNull TextView tvCash,
            @NonNull LinearLayout layoutRouteEntry) {
        this.rootView = rootView;
        this.tvWifiName = tvWifiName;
        this.tvWifiNameDetail = tvWifiNameDetail;
        this.tvGrantPermission = tvGrantPermission;
        this.tvPermissionGranted = tvPermissionGranted;
        this.tvRequestUsageAccess = tvRequestUsageAccess;
        this.layoutSummaryEntry = layoutSummaryEntry;
        this.layoutSummary = layoutSummary;
        this.ivSummaryIndicator = ivSummaryIndicator;
        this.tvMonthUsed = tvMonthUsed;
        this.tvTodayUsed = tvTodayUsed;
        this.tvMonthTxUsed = tvMonthTxUsed;
        this.tvTodayTxUsed = tvTodayTxUsed;
        this.layoutDetail = layoutDetail;
        this.ivDetailIndicator = ivDetailIndicator;
        this.tvMonthTxUsedDetail = tvMonthTxUsedDetail;
        this.tvPlanTitle = tvPlanTitle;
        this.tvRemainingData = tvRemainingData;
        this.layoutUsageProgress = layoutUsageProgress;
        this.tvUsagePercent = tvUsagePercent;
        this.tvBillingDay = tvBillingDay;
        this.tvDaysUntilBilling = tvDaysUntilBilling;
        this.tvCourseSetting = tvCourseSetting;
        this.tvChartLabel = tvChartLabel;
        this.barChart = barChart;
        this.tvOpenFloatWindow = tvOpenFloatWindow;
        this.tvFloatWindowOpened = tvFloatWindowOpened;
        this.ivAppList = ivAppList;
        this.ivStartAction = ivStartAction;
        this.ivEndAction = ivEndAction;
        this.layoutCashEntry = layoutCashEntry;
        this.tvCash = tvCash;
        this.layoutRouteEntry = layoutRouteEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent. The root's XML layout attributes are not
     * turned into LayoutParams, and the root is left unattached.
     */
    @NonNull
    public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only to produce LayoutParams that fit it, always with
     * attach false. addView then attaches the root when asked. attachToParent true therefore
     * requires a non-null parent.
     */
    @NonNull
    public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTraffickingControlBinding bind(@NonNull View view) {
        // findViewById is generic, so the cast to each declared type happens at the assignment. If
        // the XML element with that id has a different class, bind throws ClassCastException on
        // that line. The root itself must be a LinearLayout for the same reason.
        LinearLayout rootView = (LinearLayout) view;
        TextView tvWifiName = rootView.findViewById(R.id.tv_wifi_name);
        TextView tvWifiNameDetail = rootView.findViewById(R.id.tv_wifi_name_detail);
        TextView tvGrantPermission = rootView.findViewById(R.id.tv_grant_permission);
        TextView tvPermissionGranted = rootView.findViewById(R.id.tv_permission_granted);
        TextView tvRequestUsageAccess = rootView.findViewById(R.id.tv_request_usage_access);
        LinearLayout layoutSummaryEntry = rootView.findViewById(R.id.layout_summary_entry);
        LinearLayout layoutSummary = rootView.findViewById(R.id.layout_summary);
        ImageView ivSummaryIndicator = rootView.findViewById(R.id.iv_summary_indicator);
        TextView tvMonthUsed = rootView.findViewById(R.id.tv_month_used);
        TextView tvTodayUsed = rootView.findViewById(R.id.tv_today_used);
        TextView tvMonthTxUsed = rootView.findViewById(R.id.tv_month_tx_used);
        TextView tvTodayTxUsed = rootView.findViewById(R.id.tv_today_tx_used);
        LinearLayout layoutDetail = rootView.findViewById(R.id.layout_detail);
        ImageView ivDetailIndicator = rootView.findViewById(R.id.iv_detail_indicator);
        TextView tvMonthTxUsedDetail = rootView.findViewById(R.id.tv_month_tx_used_detail);
        TextView tvPlanTitle = rootView.findViewById(R.id.tv_plan_title);
        TextView tvRemainingData = rootView.findViewById(R.id.tv_remaining_data);
        UsageProgressView layoutUsageProgress = rootView.findViewById(R.id.layout_usage_progress);
        TextView tvUsagePercent = rootView.findViewById(R.id.tv_usage_percent);
        TextView tvBillingDay = rootView.findViewById(R.id.tv_billing_day);
        TextView tvDaysUntilBilling = rootView.findViewById(R.id.tv_days_until_billing);
        TextView tvCourseSetting = rootView.findViewById(R.id.tv_course_setting);
        TextView tvChartLabel = rootView.findViewById(R.id.tv_chart_label);
        BarChart barChart = rootView.findViewById(R.id.bar_chart);
        TextView tvOpenFloatWindow = rootView.findViewById(R.id.tv_open_float_window);
        TextView tvFloatWindowOpened = rootView.findViewById(R.id.tv_float_window_opened);
        ImageView ivAppList = rootView.findViewById(R.id.iv_app_list);
        ImageView ivStartAction = rootView.findViewById(R.id.iv_start_action);
        ImageView ivEndAction = rootView.findViewById(R.id.iv_end_action);
        LinearLayout layoutCashEntry = rootView.findViewById(R.id.layout_cash_entry);
        TextView tvCash = rootView.findViewById(R.id.tv_cash);
        LinearLayout layoutRouteEntry = rootView.findViewById(R.id.layout_route_entry);
        // Arguments are positional, and most share the TextView type. A swapped pair still
        // compiles but binds fields to the wrong views, so keep this order identical to the
        // constructor's parameters.
        return new FragmentTraffickingControlBinding(rootView, tvWifiName, tvWifiNameDetail, tvGrantPermission, tvPermissionGranted, tvRequestUsageAccess, layoutSummaryEntry, layoutSummary, ivSummaryIndicator, tvMonthUsed, tvTodayUsed, tvMonthTxUsed, tvTodayTxUsed, layoutDetail, ivDetailIndicator, tvMonthTxUsedDetail, tvPlanTitle, tvRemainingData, layoutUsageProgress, tvUsagePercent, tvBillingDay, tvDaysUntilBilling, tvCourseSetting, tvChartLabel, barChart, tvOpenFloatWindow, tvFloatWindowOpened, ivAppList, ivStartAction, ivEndAction, layoutCashEntry, tvCash, layoutRouteEntry);
    }
}
