/*
 * Holds a token and a list of adsLots strings, mapped from JSON.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdConfig {
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "adsLots")
    public List<String> adsLots;
}
