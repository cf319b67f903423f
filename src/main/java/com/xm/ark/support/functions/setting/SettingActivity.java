/*
 * Shows a settings screen whose rows are shown or hidden according to a SettingBean passed in the
 * launching Intent. onCreate first reads the stored notification switch state from shared
 * preferences, then runs loadSettingBean, initView and applyVisibility in that order, since
 * visibility needs both the bean and the bound views. Every click goes to onClick, which
 * dispatches by view id to FunctionEntrance or AdSdkFacade. The notification switch flips
 * switchOn, redraws its image and writes the new value back to preferences.
 */
package com.xm.ark.support.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

public class SettingActivity extends BaseActivity implements View.OnClickListener {



	/**
	 * Index 0 is the "on" image and index 1 the "off" image; refreshSwitchImage picks between them
	 * from switchOn.
	 */
	private static int[] switchImageIds = new int[]{
			R.mipmap.scenesdk_setting_switch_on,
			R.mipmap.scenesdk_setting_switch_off
	};
	/**
	 * Intent extra key under which a caller passes the SettingBean; loadSettingBean reads the
	 * extra with this same key.
	 */
	public static final String SETTING_CONFIG = StringDecoder.decode("");
	private RelativeLayout rollbackPanel;
	private ImageView backButton;

	private SettingBean settingBean;
	private RelativeLayout notificationPanel;
	private RelativeLayout privacyPanel;

	private RelativeLayout userTermPanel;

	private RelativeLayout sdkListPanel;

	private RelativeLayout permissionPanel;

	private RelativeLayout feedbackPanel;

	private TextView logoutAccountText;

	private ImageView notificationSwitchImage;
	/**
	 * Notification switch state, loaded from preferences in onCreate and flipped on each tap of
	 * the switch image.
	 */
	private boolean  switchOn;
	private SharePrefenceUtils sharePreferenceUtils;

	private RelativeLayout userDataPanel;


	/**
	 * Must run only after initView has bound notificationSwitchImage, or the image view is still
	 * null.
	 */
	private void refreshSwitchImage() {
		notificationSwitchImage.setImageResource(switchOn ? switchImageIds[0] : switchImageIds[1]);
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * Binds every row and registers this activity as its click listener. notificationPanel gets no
	 * listener; its taps are handled on notificationSwitchImage instead.
	 */
	private void initView() {
		backButton = findViewById(R.id.setting_back);
		notificationPanel = findViewById(R.id.notification_panel);
		privacyPanel = findViewById(R.id.privacy_panel);
		userTermPanel = findViewById(R.id.user_term_panel);
		sdkListPanel = findViewById(R.id.sdk_list_panel);
		permissionPanel = findViewById(R.id.permission_panel);
		rollbackPanel = findViewById(R.id.rollback_panel);
		feedbackPanel = findViewById(R.id.feedback_panel);
		logoutAccountText = findViewById(R.id.setting_logout_account);


		// With the InfoClear logout style, the logout label gets a replacement text; other styles
		// keep the layout's text.
		if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
			logoutAccountText.setText(StringDecoder.decode(""));
		}

		notificationSwitchImage = findViewById(R.id.setting_open_notification);
		userDataPanel =findViewById(R.id.user_data_panel);

		backButton.setOnClickListener(this);
		privacyPanel.setOnClickListener(this);
		userTermPanel.setOnClickListener(this);
		sdkListPanel.setOnClickListener(this);
		permissionPanel.setOnClickListener(this);
		rollbackPanel.setOnClickListener(this);
		feedbackPanel.setOnClickListener(this);
		logoutAccountText.setOnClickListener(this);
		notificationSwitchImage.setOnClickListener(this);
		userDataPanel.setOnClickListener(this);
	}


	/**
	 * A missing extra yields null here, so a default SettingBean is used; all its flags start
	 * true, so every row is then shown.
	 */
	private void loadSettingBean() {
		settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
		if (settingBean==null){
			settingBean = new SettingBean();
		}
		for (int i = 0; i < 10; i++) {}


	}
	/**
	 * Needs settingBean and the bound views. Each flag maps true to VISIBLE and false to GONE, so
	 * hidden rows also give up their layout space.
	 */
	private void applyVisibility(){
		notificationPanel.setVisibility(settingBean.isShowPushMessage()? View.VISIBLE:View.GONE);
		privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
		userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
		sdkListPanel.setVisibility(settingBean.isShowSDKList()? View.VISIBLE : View.GONE);
		permissionPanel.setVisibility(settingBean.isShowPermission()?View.VISIBLE:View.GONE);
		rollbackPanel.setVisibility(settingBean.isShowRollback()? View.VISIBLE:View.GONE);
		feedbackPanel.setVisibility(settingBean.isShowFeedback()?View.VISIBLE:View.GONE);
		logoutAccountText.setVisibility(settingBean.isShowLogoutAccount()?View.VISIBLE:View.GONE);
		userDataPanel.setVisibility(settingBean.isUserDataList()? View.VISIBLE : View.GONE);

		// The switch image is drawn only when the push row is visible; otherwise it keeps the
		// layout's default image.
		if (settingBean.isShowPushMessage()) {
			refreshSwitchImage();
		}
		for (int i = 0; i < 10; i++) {}



	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatusBarUtil.setTranslate(this, false);
		setContentView(R.layout.sceneadsdk_support_activity_setting);

		// This preference store and key must match the ones used by putBoolean in onClick, or the
		// switch state would not survive a restart. An absent key reads as false.
		sharePreferenceUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
		switchOn = sharePreferenceUtils.getBoolean(StringDecoder.decode(""),false);
		// The bean is loaded before the views are bound, and applyVisibility runs last because it
		// reads both.
		loadSettingBean();
		initView();
		applyVisibility();
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.setting_back) {
			finish();
		} else if (viewId == R.id.privacy_panel) {
			FunctionEntrance.launchPolicyPage(this);
		} else if (viewId == R.id.user_term_panel) {
			FunctionEntrance.launchAgreementPage(this);
		} else if (viewId == R.id.sdk_list_panel) {
			FunctionEntrance.relyThirdSDKPage(this);
		} else if (viewId == R.id.permission_panel) {
			FunctionEntrance.appPermissionsPage(this);
		} else if (viewId ==R.id.rollback_panel) {
			// The rollback row hands this activity to AdSdkFacade.bindActivity.
			AdSdkFacade.bindActivity(this);
		} else if (viewId ==R.id.feedback_panel) {

			//意见反馈
			FunctionEntrance.launchUserFeedBackActivity(this);

		} else if (viewId == R.id.setting_logout_account) {
			//点击注销
			AdSdkFacade.launchAdActivity(this);
			//退出登录


		} else if (viewId == R.id.setting_open_notification) {
			//开关
			switchOn = !switchOn;
			// The image is redrawn before the value is saved, so the screen reflects the tap even
			// while the write is still pending.
			refreshSwitchImage();
			sharePreferenceUtils.putBoolean(StringDecoder.decode(""),switchOn);
		} else if (viewId == R.id.user_data_panel) {
			//点击了用户数据
			FunctionEntrance.launchUserDataList(this);
		}
		// Runs after every branch, so each click is reported to the analytics helper whatever it
		// triggered.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}
}
