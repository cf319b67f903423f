/*
 * Tracks the state of one ad statistics flow: its start time and timestamp, position and index, an
 * info text, validity and completion flags, the linked ad bean, and this session's request and
 * fill counts.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.obraren.step_obraren.StringDecoder;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode; the hand-written toString below takes the place
 * of the one Lombok would generate.
 */
@Data
public class AdStatisticsRecord {
    private long startTime;
    private long timestamp;
    private int position;
    private int index;
    private String info;
    /**
     * 是否合法
     */
    private boolean valid;
    /**
     * 流程是否完成
     */
    private boolean finished;

    private StatisticsAdBean adBean;

    /** 本次会话的请求次数 */
    private int requestCount;

    /** 本次会话的填充次数 */
    private int fillCount;

    /**
     * Joins eight fields in a fixed order with decoded separators between them; requestCount and
     * fillCount do not appear in the text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                startTime +
                StringDecoder.decode("") +
                timestamp +
                StringDecoder.decode("") +
                position +
                StringDecoder.decode("") +
                index +
                StringDecoder.decode("") +
                info +
                StringDecoder.decode("") +
                adBean +
                StringDecoder.decode("") +
                valid +
                StringDecoder.decode("") +
                finished +
                StringDecoder.decode("");
    }
}
