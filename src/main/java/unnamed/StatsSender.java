/*
 * Records an ad event's JSON in the LocalStatsStore of AdSdkFacade's application, under the event
 * name that StringDecoder returns.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告 ROI 统计的发送：作为一条统计事件交给统计缓存上报
 */
public final class StatsSender {

    private StatsSender() {
    }

    public static void send(AdEventBuilder event) {
        LocalStatsStore.getInstance(AdSdkFacade.getApplication()).record(StringDecoder.decode(""), event.toJson());
    }
}
