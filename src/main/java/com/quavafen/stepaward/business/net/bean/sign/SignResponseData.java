package com.quavafen.stepaward.business.net.bean.sign;

/** The server's answer to a sign-in. */
public class SignResponseData {
}
