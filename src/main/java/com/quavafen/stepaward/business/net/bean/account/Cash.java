package com.quavafen.stepaward.business.net.bean.account;

/** The server's Cash answer. */
public class Cash {
}
