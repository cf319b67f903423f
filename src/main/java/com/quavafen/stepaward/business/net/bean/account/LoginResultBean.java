/*
 * Stores a code and a token, but only the token has a getter. The no-argument constructor leaves
 * the token null and the code 0.
 */
package com.quavafen.stepaward.business.net.bean.account;

/** The result of a login: its code and token. */
public class LoginResultBean {

    private int code;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
