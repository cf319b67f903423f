/*
 * Target of fastjson binding for a preload config. It maps "positionList" to a list of position
 * pairs and "count" to adLoadQueueSize.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PreLoadBean {

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    /**
     * The JSON key "count" is stored under this name; it is 0 when the key is absent.
     */
    @JSONField(name = "count")
    public int adLoadQueueSize;


    public static class AdConfigBean {


        @JSONField(name = "positionId")
        public String adPosId;

        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Joins two decoded labels, each followed by its id and a quote, and ends with a
            // closing brace.
            return StringDecoder.decode("") + adPosId + '\'' +
                    StringDecoder.decode("") + vAdPosId + '\'' +
                    '}';
        }
    }
}
