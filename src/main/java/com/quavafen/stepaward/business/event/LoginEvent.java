/*
 * Pairs a kind code with an optional LoginResultBean. The one-argument constructor leaves the data
 * null.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

/** Posted on the EventBus when the login state changes: its kind, and the login result when there is one. */
public class LoginEvent {

    /**
     * Both fields are final, so an event can't change once it is built.
     */
    private final int what;
    private final LoginResultBean data;

    public LoginEvent(int what) {
        this(what, null);
    }

    public LoginEvent(int what, LoginResultBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public LoginResultBean getData() {
        return data;
    }
}
