/*
 * Holds a bid response mapped by fastjson: a requestId plus nested origin response data. The
 * nested data includes status text and a list of per-ad bid items. Each public field is bound to
 * the JSON key named in its @JSONField annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * des: 竞价请求返回数据
 */
public class BidResponse {

    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public BidResponseData ksOriginResponse;

    //竞价返回结构体
    public static class BidResponseData {

        @JSONField(name = "cookie")
        public String cookie;

        @JSONField(name = "extra")
        public String extra;

        @JSONField(name = "egid")
        public String egid;

        @JSONField(name = "llsid")
        public String llsid;

        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "result")
        public String result;

        /**
         * This list stays null if the key is absent from the JSON.
         */
        @JSONField(name = "adBids")
        public List<BidAdItem> adBids;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        //竞价后代码位上对应的广告列表
        public static class BidAdItem {

            /**
             * Both eCPM values are kept as strings, so callers must parse them before comparing
             * them.
             */
            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "creativeId")
            public String creativeId;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

        }

    }
}
