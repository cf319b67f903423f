/*
 * Carries one boolean; Lombok's @Data generates its accessors, equals and toString.
 */
package com.quavafen.stepaward.business.event;

import lombok.Data;

@Data
public class FlagEvent {
    private boolean flag;
}
