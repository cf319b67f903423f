/*
 * Lombok @Data holder of a code, an error message and signE returned to the page.
 */
package com.quavafen.web.handle.lottery;

import lombok.Data;

/**
 * 抽奖结果回给页面的数据
 */
@Data
public class LotteryCallbackBean {
    /**
     * 0 until set.
     */
    private int code;
    private String error_message;
    private String signE;
}
