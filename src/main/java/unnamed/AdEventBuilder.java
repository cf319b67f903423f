/*
 * Builds one ROI statistics record. The Builder collects the slot, operation, network, union type,
 * price, page and version fields, and build() flattens them into a JSONObject. The outer object
 * only wraps that JSONObject and returns it through toJson().
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$UnionType;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条广告 ROI 统计（广告位、打点类型、平台、出价等）
 */
public final class AdEventBuilder {

    /**
     * Set once in the constructor; the reference is final, but the JSONObject it holds can still
     * be changed.
     */
    private final JSONObject data;

    private AdEventBuilder(JSONObject data) {
        this.data = data;
    }

    public JSONObject toJson() {
        // Returns the held object itself, so edits the caller makes change this record.
        return data;
    }

    /**
     * Fields left unset stay null, and unifiedShow stays false, until build() runs.
     */
    public static final class Builder {
        private String adSlotId;
        private UROIAdEnum$Operate operate;
        private UROIAdEnum$ADN adn;
        private boolean unifiedShow;
        private String thirdSlotId;
        private String sdkVersion;
        private String pageKey;
        private UROIAdEnum$UnionType unionType;
        private String ecpm;

        public Builder setAdSlotId(String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        public Builder setOperate(UROIAdEnum$Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum$ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setUnifiedShow(boolean unifiedShow) {
            this.unifiedShow = unifiedShow;
            return this;
        }

        public Builder setThirdSlotId(String thirdSlotId) {
            this.thirdSlotId = thirdSlotId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setPageKey(String pageKey) {
            this.pageKey = pageKey;
            return this;
        }

        public Builder setUnionType(UROIAdEnum$UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setEcpm(String ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public AdEventBuilder build() {
            JSONObject json = new JSONObject();
            try {
                // Every key comes from StringDecoder.decode. Enum fields are written with name(),
                // and a null field is passed as null, which org.json's put treats as removing the
                // key, so unset fields are absent from the output.
                json.put(StringDecoder.decode(""), adSlotId);
                json.put(StringDecoder.decode(""), operate != null ? operate.name() : null);
                json.put(StringDecoder.decode(""), adn != null ? adn.name() : null);
                // The boolean is always written and defaults to false.
                json.put(StringDecoder.decode(""), unifiedShow);
                json.put(StringDecoder.decode(""), thirdSlotId);
                json.put(StringDecoder.decode(""), sdkVersion);
                json.put(StringDecoder.decode(""), pageKey);
                json.put(StringDecoder.decode(""), unionType != null ? unionType.name() : null);
                json.put(StringDecoder.decode(""), ecpm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new AdEventBuilder(json);
        }
    }
}
