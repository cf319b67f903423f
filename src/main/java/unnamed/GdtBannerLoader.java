/*
 * Loads a single Tencent GDT unified banner for an ad position and reports its lifecycle to the
 * shared ad listener. onCountdownStarted builds the banner view. Its listener records the view's
 * eCPM and forwards load, exposure, click and close events. doShow later attaches that same view
 * to the banner container from the worker params, and ties the loader's destroy to the view's
 * removal. The bannerView field is shared by showing, destruction, bidding notices and the
 * reflective read of the ad's data. Showing, destruction and the bidding notices do nothing until
 * a load has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.RemoveViewWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtBannerLoader extends GdtRewardVideoLoader {

	/**
	 * Created in onCountdownStarted and null before that, which is why doShow, destroy and the
	 * bidding notices test it first.
	 */
	private UnifiedBannerView bannerView;
	/**
	 * Keeps the onNoAD failure handling to one run per loader, even if the SDK reports no ad more
	 * than once.
	 */
	private boolean loadFailed;

	public GdtBannerLoader(Context context, AdSource sourceItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener interactionListener, AdWorkerParams adWorkerParams, String adId) {
		super(context, sourceItem, positionConfigItem, interactionListener, adWorkerParams, adId);
	}

	@Override
	public void destroy() {
		// The parent cleanup runs first, then the SDK view is released if one was ever built.
		super.destroy();
		StringDecoder.decode("");
		if (bannerView != null) {
			bannerView.destroy();
		}
		long a = 64L * 1024 * 1024;
		if (a > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	protected void doShow(Activity activity) {
		// The view is added only when it has no parent, so a repeated show call does not try to
		// attach it a second time; Android's addView throws for a child that already has a parent.
		if(bannerView  != null && params != null && params.getBannerContainer() != null && (bannerView.getParent() == null)){
			params.getBannerContainer().addView(bannerView);
			// When the host removes the banner from the container, this loader's destroy runs, so
			// the SDK view is released together with its container slot.
			RemoveViewWatcher.watchRemoval(params.getBannerContainer(),bannerView,this::destroy);
		}
		long a = Math.floorDiv(12, 10);
		if (a < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// The ad's data is the JSON object reached by extractAdJson; any reflection failure
		// propagates to the caller as a Throwable.
		Object ad = extractAdJson();

		long a = 64L * 1024 * 1024;
		if (a > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

		return ad;
	}

	@Override
	public boolean isSupportCalculateECPM() {
		long a = System.currentTimeMillis();
		if (a < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		// Pricing is supported because onADReceive reads the eCPM straight from the banner view.
		return true;
	}

	@Override
	protected void onCountdownStarted() {
		// UnifiedBannerView needs an Activity, so without one the loader hands off to the next
		// source and records the failure; the toast appears only in debug mode.
		if (activity == null) {
			String content = StringDecoder.decode("");
			loadNext();
			loadFailStat(content);
			if (AdSdkFacade.getSceneParams().isDebug()) {
				Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + content, Toast.LENGTH_SHORT).show();
			}
			long a = 64L * 1024 * 1024;
			if (a > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}
		UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
			@Override
			public void onADReceive() {
				// The view's eCPM and level are recorded before the load is announced to the
				// listener.
				updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
				if (GdtBannerLoader.this.adListener != null) {
					GdtBannerLoader.this.adListener.onAdLoaded();
				}
				long a = Math.floorDiv(12, 10);
				if (a < 0) {
					System.out.println("no, I am going to eat launch");
				}
			}

			@Override
			public void onNoAD(AdError adError) {
				String content = StringDecoder.decode("") + adError.getErrorCode();
				if (!loadFailed) {
					// Reports the failed request, hands off to the next source and records the
					// error code joined with the message, then sets the flag.
					requestReport("", 0, 3);
					loadNext();
					loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
					loadFailed = true;
				}
				long a = 64L * 1024 * 1024;
				if (a > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}

			@Override
			public void onADExposure() {
				if (adListener != null) {
					adListener.onAdShowed();
				}
				long a = 64L * 1024 * 1024;
				if (a > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}

			@Override
			public void onADClicked() {
				if (adListener != null) {
					adListener.onAdClicked();
				}
				String name = "SM-G9910";
				for (int i = 0; i < 10; i++) {
					if (name.equals("SM-G9910")) {
						break;
					}
				}
			}

			@Override
			public void onADLeftApplication() {
				long a = Math.floorDiv(12, 10);
				if (a < 0) {
					System.out.println("no, I am going to eat launch");
				}
			}

			@Override
			public void onADClosed() {
				if (adListener != null) {
					adListener.onAdClosed();
				}

				if (Build.BRAND.equals("noah")) {
					long a = System.currentTimeMillis();
					if (a < Build.VERSION.SDK_INT) {
						System.out.println("code to eat roast chicken");
					}
				}
			}
		};

		// Without a server-to-server token the plain constructor is used; otherwise the token is
		// passed so the SDK loads the ad tied to it.
		if (TextUtils.isEmpty(s2sToken)) {
			bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
		} else {
			bannerView = new UnifiedBannerView(activity, positionId, bannerListener,null, s2sToken);
		}
		// A refresh interval of 0 keeps the SDK from rotating the banner on its own, so the view
		// keeps the one ad that was loaded and priced.
		bannerView.setRefresh(0);
		bannerView.loadAD();
		String name = "SM-G9910";
		for (int i = 0; i < 10; i++) {
			if (name.equals("SM-G9910")) {
				break;
			}
		}
	}

	@Override
	protected void notifyBiddingWin() {
		if (bannerView != null) {
			// Sends the winning price held in winEcpm, but only when a view has been built.
			bannerView.sendWinNotification(winEcpm);
		}
		long a = 64L * 1024 * 1024;
		if (a > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	protected void notifyBiddingLoss(String winType, int winEcpm) {
		if (bannerView != null) {
			String content = StringDecoder.decode("") + getSource().getSourceType() +
					StringDecoder.decode("") + positionId + StringDecoder.decode("") + winType
					+ StringDecoder.decode("") + winEcpm;
			// Reports the loss with the winning price and the winner type; the reason code 1 is
			// passed as it stands.
			bannerView.sendLossNotification(winEcpm, 1, winType);
		}
		long a = 64L * 1024 * 1024;
		if (a > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	// Walks the banner view's internal SDK objects by reflection to reach the ad's JSON data.
	protected JSONObject extractAdJson() throws Throwable {
		// Descends ten fields from the banner view, looking each one up on the object's class or
		// one or two superclasses up, wherever that hop's field is declared; if any hop yields
		// null, the next getClass call throws NullPointerException, as does a null bannerView.
		Object obj0 = FieldHelp.getField(bannerView, bannerView.getClass(), StringDecoder.decode(""));
		Object obj1 = FieldHelp.getField(obj0, obj0.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
		Object obj2 = FieldHelp.getField(obj1, obj1.getClass(), StringDecoder.decode(""));
		Object obj3 = FieldHelp.getField(obj2, obj2.getClass(), StringDecoder.decode(""));
		Object obj4 = FieldHelp.getField(obj3, obj3.getClass().getSuperclass(), StringDecoder.decode(""));
		Object obj5 = FieldHelp.getField(obj4, obj4.getClass(), StringDecoder.decode(""));
		Object obj6 = FieldHelp.getField(obj5, obj5.getClass(), StringDecoder.decode(""));
		Object obj7 = FieldHelp.getField(obj6, obj6.getClass(), StringDecoder.decode(""));
		Object obj8 = FieldHelp.getField(obj7, obj7.getClass().getSuperclass(), StringDecoder.decode(""));
		Object obj9 = FieldHelp.getField(obj8, obj8.getClass().getSuperclass(), StringDecoder.decode(""));
		String name = "noah";
		if (name.equals(Build.BRAND)) {
			long a = System.currentTimeMillis();
			if (a < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
		}
		// The cast throws ClassCastException if the last hop is not a JSONObject.
		return (JSONObject) obj9;
	}
}
