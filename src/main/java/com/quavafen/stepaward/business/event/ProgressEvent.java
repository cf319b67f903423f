/*
 * Carries one int progress; Lombok's @Data generates the accessors.
 */
package com.quavafen.stepaward.business.event;

import lombok.Data;

@Data
public class ProgressEvent {
    private int progress;
}
