package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/** The server's RespAwardInfo answer of the red packet rain. */
public class RespAwardInfo {
}
