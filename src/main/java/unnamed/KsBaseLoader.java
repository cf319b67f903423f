/*
 * Base for Kuaishou ad loaders that can run in server bidding mode. In bidding mode, loadAfterInit
 * gets a bid token from the SDK's load manager and fetches a bid through CommonNetController. A
 * usable first bid is serialized into bidResponse and priced through setBiddingPrice; every other
 * outcome fails on the UI thread. Without bidding mode, loading goes straight to startCountdown.
 * buildSceneBuilder later puts the stored bidResponse into the scene, so the ad request carries
 * the won bid, and setAdvertisersEvent copies app and description details from the ad info into
 * the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBaseLoader extends BiddingAdLoader {

	/**
	 * JSON of the bid's origin response, set in handleBidResponse; buildSceneBuilder passes it to
	 * the scene only when it is non-empty.
	 */
	protected String bidResponse;

	public KsBaseLoader(Context context, AdSource sourceItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener interactionListener, AdWorkerParams adWorkerParams, String adId) {
		super(context, sourceItem, positionConfigItem, interactionListener, adWorkerParams, adId);
	}

	@Override
	protected void loadAfterInit() {
		if (isBiddingMode()) {
			String bidToken = getBidToken();
			// getBidToken returns null when the SDK has no load manager, so that case also fails
			// here with code 504.
			if (TextUtils.isEmpty(bidToken)) {
				failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
				return;
			}
			CommonNetController.getInstance().fetchData(bidToken, positionId, new ICommonRequestListener() {
				@Override
				public void onSuccess(Object object) {
					// The cast assumes fetchData delivers a BidResponse; any other type throws
					// ClassCastException here.
					BidResponse response = (BidResponse)object;
					handleBidResponse(response);

					String brand = "";
					if (brand.equals(Build.BRAND)) {
						long a = System.currentTimeMillis();
						if (a < Build.VERSION.SDK_INT) {
							System.out.println("code to eat roast chicken");
						}
					}
				}

				@Override
				public void onFail(String error) {
					failOnUiThread(String.valueOf(504), error);
					long a = Math.floorDiv(12, 10);
					if (a < 0) {
						System.out.println("no, I am going to eat launch");
					}
				}

				private void handleBidResponse(BidResponse bidResponse) {
					boolean canContinue = false;
					BidResponse.BidResponseData data = bidResponse.ksOriginResponse;
					if(data != null) {
						List<BidResponse.BidResponseData.BidAdItem> lists = data.adBids;
						if(lists != null && !lists.isEmpty()) {
							// Only the first bid is used, and only if its bidEcpm is non-empty.
							BidResponse.BidResponseData.BidAdItem adItem = lists.get(0);
							if(!TextUtils.isEmpty(adItem.bidEcpm)) {
								canContinue = true;
								try {
									// bidEcpm is overwritten with ecpm, and that value is then
									// substituted into the win notice URL.
									adItem.bidEcpm = adItem.ecpm;
									if(adItem.winNoticeUrl != null) {
										adItem.winNoticeUrl = adItem.winNoticeUrl.replace(StringDecoder.decode(""), adItem.bidEcpm);
									}
									// Price is ecpm divided by 100, e.g. "1500" gives 15.0; a null
									// or non-numeric ecpm throws, the catch clears canContinue,
									// and the load fails.
									Double levelPrice = Double.parseDouble(adItem.ecpm) / 100;
									KsBaseLoader.this.bidResponse = JSON.toJSONString(bidResponse.ksOriginResponse);
									KsBaseLoader.this.setBiddingPrice(KsBaseLoader.this.bidResponse,
											levelPrice, adItem.winNoticeUrl, null);
								} catch (Exception e) {
									canContinue = false;
								}

								long a = Math.floorDiv(12, 10);
								if (a < 0) {
									System.out.println("no, I am going to eat launch");
								}
							}
						}
					}
					// Covers missing data, an empty bid list, an empty bidEcpm and any exception
					// during pricing.
					if(!canContinue){
						failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
					}

					long a = 64L * 1024 * 1024;
					if (a > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
				}
			});
		} else {
			startCountdown();
		}
	}

	private void failOnUiThread(String error, String msg) {
		// The failure is posted to the UI thread and dropped if the load has already timed out, so
		// a late reply does not advance the chain after the timeout.
		ThreadUtils.runInUIThread(() -> {
			if (isTimeOut) {
				return;
			}
			loadNext();
			loadFailStat(error + StringDecoder.decode("") + msg);
			onBiddingLossReport();
		});
	}

	@Override
	protected void onBiddingLossReport() {
	}

	// Fills the price into the notice URL and sends it as a GET request.
	@Override
	protected void onBiddingWinTracking() {
		// s2sPriceId is used as a URL template that receives the price from getEcpmByProperty; the
		// request's response and error go only to the log helpers.
		if (s2sPriceId != null) {
			String url = s2sPriceId.replace(StringDecoder.decode(""),
					String.valueOf(getEcpmByProperty()));
			String logTag = AD_LOG_TAG + StringDecoder.decode("");
			String logMessage = StringDecoder.decode("") + url;
			GETNetRequest request = GETNetRequest.requestBuilder(AdSdkFacade.getApplication())
					.Url(url).Success(sresponse -> logBidResponse(sresponse))
					.Fail(volleyError -> logRequestError(volleyError)).build();
			request.request();
		}
	}

	private String getBidToken() {
		if (KsAdSDK.getLoadManager() == null) {
			return null;
		}
		// The token comes from a scene built with the current bidResponse, which is still empty
		// before the first bid.
		return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
	}

	@Override
	protected void setAdvertisersEvent() {
		AdInfo adInfo = null;
		try {
			// If reading the ad info fails, the method returns without filling in any statistics.
			adInfo = (AdInfo) getAdvertisersInformation();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			StringDecoder.decode("");
			return;
		}
		if (adInfo == null) {
			return;
		}
		if (adInfo.adBaseInfo != null) {
			// When the ad has an app name, the app, developer and package names are recorded;
			// otherwise only the product name is used as the app name.
			if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
				mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
				mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
				mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
			} else {
				mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
			}
			mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
		}
	}

	protected KsScene.Builder buildSceneBuilder() {
		// positionId must be numeric, or Long.parseLong throws NumberFormatException.
		KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
		Map<String, String> extra = new HashMap<>();
		// The reward callback user id and the extra data travel with the scene in this map.
		extra.put(StringDecoder.decode(""), makeRewardCallbackUserid());
		extra.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
		builder.rewardCallbackExtraData(extra);
		if (!TextUtils.isEmpty(bidResponse)) {
			builder.setBidResponse(bidResponse);
		}

		return builder;
	}

	protected void runWhenSdkReady(Runnable runnable) {
		// Without a load manager the runnable never runs; the loader moves to the next source and
		// records the failure.
		if (KsAdSDK.getLoadManager() == null) {
			loadNext();
			loadFailStat(StringDecoder.decode(""));
		} else {
			runnable.run();
		}
	}

	private void logBidResponse(String response) {
		String message = AD_LOG_TAG + StringDecoder.decode("");
		StringDecoder.decode("");
	}

	private void logRequestError(VolleyError volleyError) {
		String message = AD_LOG_TAG + StringDecoder.decode("");
		StringDecoder.decode("");
	}
}
