package com.quavafen.stepaward.business.net.bean.account;

/** The server's UserInfo answer. */
public class UserInfo {
}
