/*
 * Describes an outgoing ad bid request as plain public-field objects whose JSON keys are fixed by
 * fastjson @JSONField names, not by the Java field names. The root holds a request id, a list of
 * impressions, app and device descriptions, optional currencies and an extension block; nested
 * static classes model each part, and Device in turn nests an identifier extension and a geo
 * location. Fields marked @Nullable may be left unset, and renaming a Java field leaves the wire
 * format unchanged as long as its annotation stays.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    @JSONField(name = "ext")
    public RequestExt ext;

    /**
     * Flags are boxed Booleans so an unset value can stay null, which fastjson omits by default,
     * distinct from an explicit false.
     */
    public static class RequestExt {

        @JSONField(name = "buyer_id")
        public String buyerId;

        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;

        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
    }

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @Nullable
        @JSONField(name = "video")
        public VideoSpec video;

        public static class VideoSpec {

            /**
             * Durations are boxed so they can stay null and be left out of the JSON, whereas the
             * primitive h and w below always serialize, as 0 when never set.
             */
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "w")
            public int width;
        }
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @Nullable
        @JSONField(name = "name")
        public String appName;
    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;

        @Nullable
        @JSONField(name = "make")
        public String make;

        @Nullable
        @JSONField(name = "model")
        public String model;

        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode("");

        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ip")
        public String ip;

        @Nullable
        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ipv6")
        public String ipv6;

        @Nullable
        @JSONField(name = "geo")
        public Geo geo;

        /**
         * Extra device identifiers and time zone, written under the device's ext key by the field
         * declared after this class.
         */
        public static class DeviceIds {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        @JSONField(name = "ext")
        public DeviceIds ext;

        /** 设备的媒体尺寸：屏幕-宽度(像素) */
        @JSONField(name = "w")
        public int width;

        /** 设备的媒体尺寸：屏幕-高度(像素) */
        @JSONField(name = "h")
        public int height;

        /** 网络连接类型 */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;

            /**
             * The Java field is named lon because long is a reserved word, while the JSON key
             * stays long.
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "country")
            public String country;
        }
    }
}
