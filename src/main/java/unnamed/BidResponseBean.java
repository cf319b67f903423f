/*
 * Holds a bid response parsed by fastjson, with each JSONField mapping a snake_case key; price and
 * status stay strings, and notice URLs arrive as string lists.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponseBean {
    @JSONField(name = "status_code")
    public String statusCode;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "reason")
    public String reason;
    @JSONField(name = "adm")
    public String adm;
    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrl;
    @JSONField(name = "loss_notice_url")
    public List<String> lossNoticeUrl;
}
