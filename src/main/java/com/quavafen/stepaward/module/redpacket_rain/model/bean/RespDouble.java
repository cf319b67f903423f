package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/** The server's RespDouble answer of the red packet rain. */
public class RespDouble {
}
