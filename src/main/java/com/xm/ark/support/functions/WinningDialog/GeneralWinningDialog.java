/*
 * An activity styled as a reward dialog. It shows a won amount on a rolling ticker and surrounds
 * it with up to four ad slots: a banner, a rewarded ad that doubles the reward, an ad shown after
 * doubling, and an ad shown on closing. onCreate reads a GeneralWinningDialogBean and an ad path
 * from the intent, lays out the views from the bean's flags, then starts loading the ads. The load
 * callbacks set flags such as doubleAdReady and closeAdLoaded, which onClick checks later.
 * Doubling runs from the double button to the rewarded ad, then its reward callback, then one of
 * three doubling requests; the ticker is rewritten by an IDoubleListener or by the EventBus
 * subscribers. The back key is swallowed, so the screen ends only through its buttons, its ads or
 * events.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SimpleImageListener;

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {
	public static final int DOUBLE_CODE = 10004;

	private static final String TAG = StringDecoder.decode("");

	/**
	 * 标题图片为此值时不加载网络图片
	 */
	private static final String defaultTitleImage = StringDecoder.decode("");
	/**
	 * 传入配置文件的json
	 */
	public static final String CONFIG = StringDecoder.decode("");
	/**
	 * 传入配置文件的json
	 */
	public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
	/**
	 * 传入配置文件的json
	 */
	public static final String CONFIG_STRING = StringDecoder.decode("");

	private TickerView tickerView;
	private ImageView closeView;
	private RelativeLayout contentLayout;
	private TextView countDownView;

	/**
	 * Built while the activity is constructed on the main thread, so runnables posted from the
	 * countdown Timer thread run on the UI thread.
	 */
	private Handler handler = new Handler();
	private View winningAnimView;

	/**
	 * Seconds left on the close countdown; each timer tick decrements it on the Timer thread, and
	 * the posted runnable reads it.
	 */
	private int countDownSeconds = 3;
	private Timer countDownTimer;

	private ImageView newUserView;

	private TextView doubleBtnView;
	private TextView doubleNumAnimView;

	private Button moreButton;

	private LinearLayout adLayout;

	/**
	 * closeAdWorker exists only when the bean names a close-dialog position. It is shown from the
	 * close button, the more button, a sign-in event or the end of the gift animation, and its
	 * close or show failure finishes the activity.
	 */
	private AdWorker closeAdWorker;
	private AdWorker doubleAdWorker;
	private AdWorker bannerAdWorker;
	private AdWorker afterDoubleAdWorker;

	/**
	 * Taken from DoubleRequestSaver at the end of onCreate and used only in the doubling ad's
	 * onRewardFinish; onDestroy drops the reference.
	 */
	private IGeneralDialogDoubleRequest doubleRequest;

	private GeneralWinningDialogBean dialogBean;

	private TextView rewardTipView;
	private TextView tipsView;
	/**
	 * Set only when the rewarded doubling ad loads; until then the double button shows a no-ad
	 * toast instead of an ad.
	 */
	private boolean doubleAdReady;
	private Context context;
	/**
	 * Computed when the close ad loads; it gates the gift-animation path of more-button jump type
	 * 3.
	 */
	private boolean openSimulateClick;
	/**
	 * True once the close ad has loaded; while false, the close and more-button clicks fall back
	 * to finish.
	 */
	private boolean closeAdLoaded;
	private CommonRewardGiftView giftView;
	private SceneAdPath adPath;

	/**
	 * Shows the more button when it runs; onCreate schedules it after the configured delay and
	 * onDestroy removes it.
	 */
	private Runnable hideMoreBtnRunnable = () -> showMoreButton();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_general_winning_dialog);
		doubleAdReady = false;
		closeAdLoaded = false;
		// Kept so the EventBus handlers can cast it back to BaseActivity to call hideDialog.
		context = this;

		contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

		tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
		Typeface mTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
		tickerView.setTypeface(mTypeface);

		countDownView = findViewById(R.id.sceneAdSdk_count_down_close);
		closeView = findViewById(R.id.sceneAdSdk_close);
		closeView.setOnClickListener(this);
		countDownTimer = new Timer();

		newUserView = findViewById(R.id.sceneAdSdk_newUser);

		doubleBtnView = findViewById(R.id.sceneAdSd_double_btn);
		doubleBtnView.setOnClickListener(this);

		doubleNumAnimView = findViewById(R.id.sceneAdSd_num_anim);

		moreButton = findViewById(R.id.sceneAdSd_more_btn);
		moreButton.setOnClickListener(this);

		adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

		winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

		rewardTipView = findViewById(R.id.tv_reward_tip);
		tipsView = findViewById(R.id.tv_tips);
		// Registered before parseIntent, so the early finish below is still matched by the
		// unregister in onDestroy, which also runs for an activity finished inside onCreate.
		EventBus.getDefault().register(GeneralWinningDialog.this);
		parseIntent();
		// parseIntent leaves dialogBean null when neither config extra is present or parsing
		// throws; every later step reads the bean, so the activity ends here.
		if (dialogBean == null) {
			finish();
			return;
		}

		// Without a unit in the bean, both unit labels go through RewardUnitUtils; with one, only
		// the first label gets the bean's text.
		if (dialogBean.getRewardUnit() == null) {
			RewardUnitUtils.replaceUnitInView(findViewById(R.id.general_winning_unit1));
			RewardUnitUtils.replaceUnitInView(findViewById(R.id.general_winning_unit2));
		} else {
			((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
		}
		if (!TextUtils.isEmpty(dialogBean.getTips())) {
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(Html.fromHtml(dialogBean.getTips()));
		}
		initDialogContent();
		// The ads load after the content is laid out. The double and banner loaders return early
		// when their slot is off or a worker already exists, and the close loader returns when no
		// position is set.
		loadDoubleAd();
		loadBannerAd();
		loadCloseAd();
		// A positive delay hides the more button now and shows it once the delay passes, whatever
		// setMoreButton chose; zero or a negative value leaves setMoreButton's choice.
		long delayMoreBtnShowTime = dialogBean.getDelayDisplayMoreBtnTime();
		if (delayMoreBtnShowTime > 0) {
			ViewUtils.hide(moreButton);
			ThreadUtils.runInUIThreadDelayed(hideMoreBtnRunnable, delayMoreBtnShowTime);
		}
		doubleRequest = DoubleRequestSaver.peek();
	}

	private void showMoreButton() {
		ViewUtils.show(moreButton);
	}

	/**
	 * Builds a fresh post-doubling worker each time the doubling ad is shown, and the doubling
	 * ad's onAdClosed shows it. No listener is given, so nothing here reacts to its load result.
	 */
	private void loadAfterDoubleAd() {
		if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
			return;
		}
		SceneAdRequest loadAdParams = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
		applyAdPath(loadAdParams);
		afterDoubleAdWorker = new AdWorker(this, loadAdParams);
		afterDoubleAdWorker.reloadAd();

	}

	/**
	 * The banner is placed in xmSceneAdContainer through AdWorkerParams and is shown as soon as it
	 * loads.
	 */
	private void loadBannerAd() {
		if (dialogBean == null || dialogBean.getIsShowAd() != 1 || bannerAdWorker != null) {
			return;
		}

		AdWorkerParams adWorkerParams = new AdWorkerParams();
		adWorkerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));

		SceneAdRequest loadAdParams = new SceneAdRequest(dialogBean.getFlowPosition());
		applyAdPath(loadAdParams);
		bannerAdWorker = new AdWorker(this, loadAdParams, adWorkerParams, new AdEventListener() {

			@Override
			public void onAdClicked() {
				reportDialogEvent(StringDecoder.decode(""));
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onAdClosed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				// A close or either failure collapses adLayout, because setAdLayoutVisible maps 0
				// to GONE.
				setAdLayoutVisible(0);
			}

			@Override
			public void onAdFailed(String errMsg) {
				StringDecoder.decode("");
				String failMessage = StringDecoder.decode("") + errMsg;
				setAdLayoutVisible(0);
			}

			@Override
			public void onAdLoaded() {
				// The outer field is read again at callback time rather than captured, so the null
				// check guards it.
				if (GeneralWinningDialog.this.bannerAdWorker != null) {
					GeneralWinningDialog.this.bannerAdWorker.showAd(GeneralWinningDialog.this);
					openFlowAdAnimation();
					StringDecoder.decode("");
					StringDecoder.decode("");
				}
			}

			@Override
			public void onAdShowFailed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				setAdLayoutVisible(0);
			}

			@Override
			public void onAdShowed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onVideoFinish() {

			}

			@Override
			public void onStimulateSuccess() {

			}
		});
		bannerAdWorker.reloadAd();
	}

	/**
	 * Loading only sets flags here; the ad is shown later by a click, a sign-in event or the gift
	 * animation.
	 */
	private void loadCloseAd() {
		if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
			return;
		}
		SceneAdRequest loadAdParams = new SceneAdRequest(dialogBean.getCloseDialogPosition());
		applyAdPath(loadAdParams);
		closeAdWorker = new AdWorker(this, loadAdParams, null, new AdEventListener() {

			@Override
			public void onAdClicked() {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onAdClosed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				// Closing the close ad ends the dialog, and a show failure does the same, so the
				// content hidden before showAd is not left on screen.
				finish();
			}

			@Override
			public void onAdFailed(String errMsg) {
				StringDecoder.decode("");
				String failMessage = StringDecoder.decode("") + errMsg;
			}

			@Override
			public void onAdLoaded() {
				closeAdLoaded = true;

				// The simulate-click decision is made only once the close ad is available, and a
				// passing check also relabels the more button.
				openSimulateClick = calculateOpenSimulateClick();
			}

			@Override
			public void onAdShowFailed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				finish();
			}

			@Override
			public void onAdShowed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onVideoFinish() {

			}

			@Override
			public void onStimulateSuccess() {

			}

		});
		closeAdWorker.reloadAd();
	}

	/**
	 * The double button stays hidden until onAdLoaded calls updateDoubleView with the bean's flag.
	 */
	private void loadDoubleAd() {
		if (dialogBean == null || dialogBean == null || dialogBean.getIsShowDoubleBtn() != 1 || doubleAdWorker != null) {
			return;
		}

		SceneAdRequest loadAdParams = new SceneAdRequest(dialogBean.getPosition());
		applyAdPath(loadAdParams);
		doubleAdWorker = new AdWorker(this, loadAdParams, null, new AdEventListener() {

			@Override
			public void onAdClicked() {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onAdClosed() {
				// The post-doubling worker exists only when onAdShowed created it and the bean
				// names its position.
				if (afterDoubleAdWorker != null) {
					afterDoubleAdWorker.showAd(GeneralWinningDialog.this);
				}
			}

			@Override
			public void onAdFailed(String errMsg) {
				StringDecoder.decode("");
				String failMessage = StringDecoder.decode("") + errMsg;
			}

			@Override
			public void onAdLoaded() {
				if (dialogBean != null) {
					doubleAdReady = true;
					updateDoubleView(dialogBean.getIsShowDoubleBtn());
					StringDecoder.decode("");
					StringDecoder.decode("");
				}
			}

			@Override
			public void onAdShowFailed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}

			@Override
			public void onAdShowed() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				// The post-doubling ad starts loading while the doubling ad is on screen, ahead of
				// onAdClosed showing it.
				loadAfterDoubleAd();
			}

			@Override
			public void onVideoFinish() {

			}

			@Override
			public void onRewardFinish() {
				StringDecoder.decode("");
				StringDecoder.decode("");
				// Doubling is single-use: the button and multiple label are hidden. The
				// BaseActivity dialog shown next is taken down by hideDialog in requestDouble's
				// listener or in the EventBus handlers.
				updateDoubleView(0);
				showDialog();
				// Three doubling routes in priority order: a third-party JSON request, then the
				// saved IGeneralDialogDoubleRequest, then the wheel-coin request built from the
				// coin detail id, business type and detail type. The first and third have no
				// callback here; the only other result handlers in this class are the subscribers
				// below.
				if (dialogBean.getRequestDoubleJsonString() != null) {
					WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
				} else if (doubleRequest != null) {
					requestDouble();
				} else {
					WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(),
							dialogBean.getCoinDetailType());
				}
			}
		});

		doubleAdWorker.reloadAd();
	}

	/**
	 * Sends one analytics map holding the action, the reward as a string, the coin source and the
	 * source title; dialogBean must be non-null.
	 */
	private void reportDialogEvent(String actionName) {
		HashMap map = new HashMap<>();
		map.put(StringDecoder.decode(""), actionName);
		map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
		map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
		map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
		StatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
	}

	/**
	 * Both outcomes take down the BaseActivity dialog. On success the ticker shows the award
	 * returned by the request, not the bean's reward times its multiple.
	 */
	private void requestDouble() {
		doubleRequest.doRequest(new IDoubleListener() {
			@Override
			public void onSuccess(int rewardVideoAward) {
				// When isDestory reports true, the result is dropped without touching any view.
				if (isDestory()) {
					for (int i = 0; i < 10; i++) {

					}
					return;
				}
				GeneralWinningDialog.this.hideDialog();
				if (tickerView != null) {
					tickerView.setText(String.valueOf(rewardVideoAward));
				}
			}

			@Override
			public void onFail(String message) {
				GeneralWinningDialog.this.hideDialog();
			}
		});
	}

	/**
	 * 0 maps to GONE and any other value to VISIBLE. runOnUiThread runs the change at once on the
	 * main thread and posts it from other threads, so ad callbacks can call this from any thread.
	 */
	private void setAdLayoutVisible(final int isShowAd) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adLayout.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
			}
		});
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * Only 1 shows the button; a null or empty text falls back to a built-in label.
	 */
	private void setMoreButton(int isShowMoreBtn, String moreBtnText) {
		if (isShowMoreBtn == 1) {
			moreButton.setText(moreBtnText == null || moreBtnText.isEmpty() ? StringDecoder.decode("") : moreBtnText);
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * A flag of 0 hides both the double button and its multiple label, and any other value shows
	 * them. The label is formatted from the bean's multiple, and the animation starts in both
	 * cases.
	 */
	private void updateDoubleView(int doubleShowFlag) {
		doubleBtnView.setVisibility(doubleShowFlag == 0 ? View.GONE : View.VISIBLE);
		doubleBtnView.setText(StringDecoder.decode(""));
		doubleNumAnimView.setVisibility(doubleShowFlag == 0 ? View.GONE : View.VISIBLE);
		doubleNumAnimView.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
		doubleNumAnimView.startAnimation(anim);
	}

	/**
	 * A null URL hides the title image, and the defaultTitleImage value keeps the layout's own
	 * image without loading. Any other value is loaded through ImageLoader and set when loading
	 * completes.
	 */
	private void setTitleImage(String url) {
		ImageView imageView = findViewById(R.id.sceneadsdk_title_image);
		if (url == null) {
			imageView.setVisibility(View.GONE);
		} else if (url.equals(defaultTitleImage)) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadImage(url, new SimpleImageListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (imageView != null) {
						imageView.setImageBitmap(loadedImage);
					}
				}
			});
		}
	}

	private void setShowTip(String tip) {
		TextView textView = findViewById(R.id.sceneadsdk_show_tip);
		if (tip != null && !tip.isEmpty()) {
			textView.setText(tip);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only 1 has an effect: the background and head images are hidden, and the margins of the
	 * background view and the top space are zeroed.
	 */
	private void setHideHeadImage(int hasHideHeadImage) {
		if (hasHideHeadImage == 1) {
			int bg_view = R.id.bg_view;
			findViewById(bg_view).setVisibility(View.GONE);
			// Looks up the same bg_view id again, this time as AdaptationImageView, to reset its
			// margins.
			AdaptationImageView top_image = findViewById(bg_view);
			ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) top_image.getLayoutParams();
			headParams.setMargins(0, 0, 0, 0);
			top_image.setLayoutParams(headParams);

			findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
			LinearLayout spaceLayout = findViewById(R.id.sceneadsdk_top_space);
			ViewGroup.MarginLayoutParams spaceLayoutParams = (ViewGroup.MarginLayoutParams) spaceLayout.getLayoutParams();
			spaceLayoutParams.setMargins(0, 0, 0, 0);
			spaceLayout.setLayoutParams(spaceLayoutParams);
		}
	}

	/**
	 * 0 hides the new-user tag and 1 shows it; any other value leaves the layout's default.
	 */
	private void updateNewUserView(int isNewUser) {
		if (isNewUser == 0) {
			newUserView.setVisibility(View.GONE);
		} else if (isNewUser == 1) {
			newUserView.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
			newUserView.setVisibility(View.VISIBLE);

			// When RewardUnitUtils.isSpecialCode is true, the user_private text is shown. Clicking
			// it substitutes a URL built from a fixed prefix and AdSdkFacade.getPrdid() into a
			// launch template and passes the result to LaunchHelper.
			if (RewardUnitUtils.isSpecialCode()) {
				TextView pri = findViewById(R.id.user_private);
				pri.setVisibility(View.VISIBLE);
				pri.setText(Html.fromHtml(StringDecoder.decode("")));
				pri.setOnClickListener(new View.OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						String url = StringDecoder.decode("") + AdSdkFacade.getPrdid();
						String uri = StringDecoder.decode("").replace(StringDecoder.decode(""), url);
						LaunchHelper.handleLaunch(getApplicationContext(), uri);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		}
	}

	/**
	 * -1 hides the whole ticker row; any other reward, including 0, keeps it visible.
	 */
	private void setTickerLayoutVisible(int resultReward) {
		if (resultReward == -1) {
			findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Applies each display flag from the bean, sets the ticker, plays the entry animation, and
	 * reports the window name once if it is present.
	 */
	private void initDialogContent() {
		if (dialogBean == null) {
			finish();
			return;
		}

		setCloseType(dialogBean.getCloseType());

		updateNewUserView(dialogBean.getNewUser());

		setShowTip(dialogBean.getShowTip());

		setHideHeadImage(dialogBean.getHasHideHeadImage());

		setTitleImage(dialogBean.getHasShowTitleImage());

		setMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());

		// The ticker first gets a start value without animation, formatted from a pattern that
		// embeds the target text's length and the argument 0; the real text is set after it. A
		// reward of 150, for example, puts length 3 into the pattern. A third-party before-value
		// replaces the reward when present.
		if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
			tickerView.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
			tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
		} else {
			String text = String.valueOf(dialogBean.getReward());
			tickerView.setText(String.format(StringDecoder.decode("") + text.length() + StringDecoder.decode(""), 0), false);
			tickerView.setText(text);
		}

		// A reward tip swaps the visible unit label from the first to the second and shows the
		// tip.
		if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
			findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
			findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
			rewardTipView.setVisibility(View.VISIBLE);
			rewardTipView.setText(dialogBean.getRewardTip());
		}

		// The ad area follows isShowAd before any banner loads, and the banner callbacks may hide
		// it later.
		setAdLayoutVisible(dialogBean.getIsShowAd());

		setTickerLayoutVisible(dialogBean.getReward());

		playWinningAnimation();

		if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
			StatsReporter.getInstance(getApplicationContext()).reportSingle(dialogBean.getWindowName());
		}
	}

	/**
	 * Moves the view from one parent height above its place to one parent height below it over
	 * 1200 ms; setFillAfter keeps it at the end position.
	 */
	private void playWinningAnimation() {
		if (winningAnimView != null) {
			Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
			anim.setDuration(1200);
			anim.setFillAfter(true);
			winningAnimView.startAnimation(anim);
		}
	}

	/**
	 * -1 hides both the countdown and the close icon, 0 shows the close icon at once, and 1 counts
	 * countDownSeconds down before showing it. Other values leave the layout defaults.
	 */
	private void setCloseType(int closeType) {
		if (closeType == -1) {
			countDownView.setVisibility(View.GONE);
			closeView.setVisibility(View.GONE);
		}
		if (closeType == 0) {
			countDownView.setVisibility(View.GONE);
			closeView.setVisibility(View.VISIBLE);
		} else if (closeType == 1) {
			countDownView.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.GONE);
			countDownView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
			// The first tick comes after one second, then one each second. With 3 seconds the
			// label reads 3, then 2, then 1; at the third tick the count reaches 0, the close icon
			// appears and the timer is cancelled.
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// The count changes on the Timer thread, and the view update is posted to
					// handler because views may only be touched on the main thread.
					countDownSeconds -= 1;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (countDownSeconds <= 0) {
								countDownView.setVisibility(View.GONE);
								closeView.setVisibility(View.VISIBLE);
								countDownTimer.cancel();
							} else {
								countDownView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
							}
							for (int i = 0; i < 10; i++) {

							}
						}
					});
				}
			};
			countDownTimer.schedule(task, 1000, 1000);
		}
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * 解析传入数据
	 */
	private void parseIntent() {
		// Any exception is swallowed and leaves whatever was already set; onCreate then finishes
		// if dialogBean is still null.
		try {
			Intent intent = getIntent();
			// The JSON string extra takes priority over the serializable bean; with neither, a
			// toast is shown and dialogBean stays null.
			if (intent.getStringExtra(CONFIG_STRING) != null) {
				dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
			} else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
				dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
			} else {
				ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
			}
			// The ad path falls back to a new SceneAdPath, so the ad requests get an object unless
			// an exception stops this block earlier.
			Parcelable adPathTemp = intent.getParcelableExtra(StringDecoder.decode(""));
			if (adPathTemp != null) {
				adPath = ((SceneAdPath) adPathTemp);
			} else {
				adPath = new SceneAdPath();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 运行金币动画
	 */
	private void runGiftAnimation() {
		// The gift view is created once, laid over the whole decor view and reused on later runs.
		// When its animation ends the close ad is shown, and closing that ad finishes the
		// activity.
		if (giftView == null) {
			giftView = new CommonRewardGiftView(this);
			ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
			contentView.addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		giftView.openGiftAnimation(() -> {
			onGiftAnimationEnd();
		});
	}

	/**
	 * 礼物动画结束
	 */
	private void onGiftAnimationEnd() {
		if (closeAdWorker != null) {
			closeAdWorker.showAd(this);
		}
	}

	/**
	 * Each ad request gets the same adPath taken from the intent.
	 */
	private void applyAdPath(SceneAdRequest loadAdParams) {
		loadAdParams.setAdPath(adPath);
		for (int i = 0; i < 10; i++) {

		}
	}

	/**
	 * 是否开启模拟点击处理
	 */
	public boolean calculateOpenSimulateClick() {
		// Applies only to jump type 3 with simulate-click data. index counts clicks past
		// afterHowMannyTimes, and every sets the period. With currentCount 7 and
		// afterHowMannyTimes 3, index is 4: every 2 passes because 4 % 2 == 0, every 3 fails, and
		// every 0 passes for any index above 0. An index of 0 or less never passes.
		if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
			int index = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
			int every = dialogBean.getSimulateClick().getEveryNumTimes();
			if (index > 0 && (every == 0 || index % every == 0)) {
				moreButton.setText(StringDecoder.decode(""));
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero animation resources remove the exit transition.
		overridePendingTransition(0, 0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdPartyDouble(ThirdPartyDataEvent data) {
		dealWithData(data);
	}

	/**
	 * what 1 ends the doubling wait and shows the doubled amount, what 2 closes the dialog, and
	 * other codes are ignored.
	 */
	private void dealWithData(ThirdPartyDataEvent data) {
		if (data == null) {
			return;
		}

		switch (data.getWhat()) {
			case 1: {
				((BaseActivity) context).hideDialog();
				// A preset after-value wins; otherwise the ticker shows reward times multiple, so
				// a reward of 100 with multiple "2" gives 200. A non-numeric multiple makes
				// Integer.parseInt throw NumberFormatException.
				if (dialogBean.getThirdParthDoubleAfter() != null) {
					tickerView.setText(dialogBean.getThirdParthDoubleAfter());
				} else {
					int multiple = Integer.parseInt(dialogBean.getMultiple());
					tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
				}
				break;
			}
			case 2: {
				finish();
				break;
			}
			default:
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showCloseAdEvent(SignInShowAdEvent data) {
		dealSignWithData(data);
	}

	/**
	 * For what 1, the close ad is shown over hidden content when the event asks for it and a
	 * worker exists; unlike the close button, this does not check closeAdLoaded. Otherwise, and
	 * for what 2, the dialog finishes.
	 */
	private void dealSignWithData(SignInShowAdEvent data) {
		if (data == null) {
			return;
		}

		switch (data.getWhat()) {
			case 1: {
				if (data.getData().getIsShow() == 1 && closeAdWorker != null) {
					closeAdWorker.showAd(GeneralWinningDialog.this);
					contentLayout.setVisibility(View.INVISIBLE);
				} else {
					finish();
				}
				break;
			}
			case 2: {
				finish();
				break;
			}
			default:
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(WheelEvent data) {
		dealWithData(data);
	}

	/**
	 * what 11 only takes down the waiting dialog; what 12 also writes the doubled amount, using
	 * the same rule as the third-party handler.
	 */
	private void dealWithData(WheelEvent data) {
		if (data == null) {
			return;
		}

		switch (data.getWhat()) {
			case 11: {
				((BaseActivity) context).hideDialog();
				break;
			}
			case 12: {
				((BaseActivity) context).hideDialog();
				if (dialogBean.getThirdParthDoubleAfter() != null) {
					tickerView.setText(dialogBean.getThirdParthDoubleAfter());
				} else {
					int multiple = Integer.parseInt(dialogBean.getMultiple());
					tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
				}
				break;
			}
			default:
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The close ad is shown over hidden content when it has loaded; otherwise the dialog
		// finishes. The launch and the report run in both cases.
		if (v.getId() == R.id.sceneAdSdk_close) {
			if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
				closeAdWorker.showAd(GeneralWinningDialog.this);
				contentLayout.setVisibility(View.INVISIBLE);
			} else {
				finish();
			}
			LaunchHelper.handleLaunch(this, StringDecoder.decode(""));
			reportDialogEvent(StringDecoder.decode(""));
		} else if (v.getId() == R.id.sceneAdSd_more_btn) {
			// moreBtnJumpType picks the action: -1 reports and closes, 1 tries the close ad with
			// an optional toast, 0 runs WechatTaskController's task, 2 closes, 3 plays the gift
			// animation before the close ad, and 4 launches a fixed target. Any other value does
			// nothing.
			if (dialogBean.getMoreBtnJumpType() == -1) {
				String moreBtnText = dialogBean.getMoreBtnText();
				StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
				finish();
			} else if (dialogBean.getMoreBtnJumpType() == 1) {
				// Unlike the close button, this path leaves the content visible while the close ad
				// shows.
				if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeAdWorker != null) {
					closeAdWorker.showAd(GeneralWinningDialog.this);
					String tip = dialogBean.getCloseAdTip();
					if (!TextUtils.isEmpty(tip)) {
						ToastUtils.showSingleToast(this, tip);
					}
				} else {
					finish();
				}
				reportDialogEvent(StringDecoder.decode(""));
			} else if (dialogBean.getMoreBtnJumpType() == 0) {
				String moreBtnText = dialogBean.getMoreBtnText();
				WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
				reportDialogEvent(StringDecoder.decode(""));
				StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
				finish();
			} else if (dialogBean.getMoreBtnJumpType() == 2) {
				finish();
			} else if (dialogBean.getMoreBtnJumpType() == 3) {
				// All three conditions are needed: the simulate-click check passed, the close ad
				// loaded and its worker exists. Otherwise the click only closes the dialog.
				if (openSimulateClick && closeAdLoaded && closeAdWorker != null) {
					runGiftAnimation();
					contentLayout.setVisibility(View.INVISIBLE);
				} else {
					finish();
				}
			} else if (dialogBean.getMoreBtnJumpType() == 4) {
				String moreBtnText = dialogBean.getMoreBtnText();
				StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
				LaunchHelper.handleLaunch(this, StringDecoder.decode(""));
				finish();
			}
		} else if (v.getId() == R.id.sceneAdSd_double_btn) {
			// Both reports fire on each click, whether or not an ad is ready.
			reportDialogEvent(StringDecoder.decode(""));
			StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
			if (doubleAdReady && doubleAdWorker != null) {
				doubleAdWorker.showAd(GeneralWinningDialog.this);
			} else {
				ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdSdkFacade.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));

		// Cancelling the countdown stops further ticks from posting to the views of a destroyed
		// activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// postShow is called only on the double and banner workers; the close and post-doubling
		// workers get no call here.
		if (doubleAdWorker != null) {
			doubleAdWorker.postShow();
		}

		if (bannerAdWorker != null) {
			bannerAdWorker.postShow();
		}

		doubleRequest = null;
		// Removing the delayed runnable keeps it from showing the more button after destruction,
		// and the unregister matches the register in onCreate.
		ThreadUtils.removeFromUiThread(hideMoreBtnRunnable);
		EventBus.getDefault().unregister(this);
		for (int i = 0; i < 10; i++) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the dialog can be left only through its buttons, ads or events.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called once the banner has loaded and been shown; it reveals the ad background view and
	 * starts its animation.
	 */
	public void openFlowAdAnimation() {
		View flowView = findViewById(R.id.sceneAdSd_ad_bg);
		flowView.setVisibility(View.VISIBLE);
		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
		flowView.startAnimation(rotate);
	}
}
