/*
 * Lombok generates accessors for the action name and its JSON payload.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

import lombok.Data;

/**
 * H5 的动作和参数，原样转发
 */
@Data
public class PayloadEvent {
    private String action;
    private JSONObject payload;
}
