/*
 * Plain public fields filled from a bidding response: a request id and a message, then for each
 * data entry a list of bids, each with an ad id, a price as a string and a token.
 */
package unnamed;

import java.util.List;

/**
 * 服务端竞价（设备信息请求）的返回数据：每个广告位一组出价
 */
public class DeviceInfoResponse {

    public String requestId;

    public String message;

    public List<Data> data;

    public static class Data {

        public List<Bid> bids;

        public static class Bid {

            public String adId;

            /** 出价（分） */
            public String price;

            public String token;
        }
    }
}
