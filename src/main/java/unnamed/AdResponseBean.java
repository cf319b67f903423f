/*
 * Holds a server ad response as parsed by fastjson: a list of impression entries, each with a
 * position id, plus an SDK token string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponseBean {

    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;
    }

    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;

    @JSONField(name = "sdkToken")
    public String sdkToken;
}
