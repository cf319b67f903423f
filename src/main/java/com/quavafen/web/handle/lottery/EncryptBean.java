/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for the timestamp.
 */
package com.quavafen.web.handle.lottery;

import lombok.Data;

/**
 * 加密上报的内容
 */
@Data
public class EncryptBean {
    /**
     * A Long, so it can be null when unset.
     */
    private Long timestamp;
}
