/*
 * Follows one session. LoginPresenter's password login must call onLoginSuccess and store the
 * fourth argument as the token in AppPrefsStore. SettingPresenter.refreshSettings must then call
 * its callback and leave the token empty.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavafen.stepaward.module.setting.SettingPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void passwordLoginStoresTheSessionAndLogoutClearsIt() {
        // One-element arrays let the anonymous view and the lambda set a flag, because captured
        // locals must be effectively final.
        boolean[] loggedIn = {false};
        LoginPresenter login = new LoginPresenter(RuntimeEnvironment.getApplication(), new LoginView() {
            @Override
            public void onLoginSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onLoginFailed(String msg) {
            }
        });
        // Arguments are positional; only the fourth, secret, reappears afterwards as the stored
        // token.
        login.login("imei", "channel", "user", "secret", "");
        assertTrue(loggedIn[0]);
        assertEquals("secret", AppPrefsStore.getToken());

        boolean[] changed = {false};
        // The test uses refreshSettings as the logout step: it must report a change and reset the
        // token to an empty string.
        new SettingPresenter(RuntimeEnvironment.getApplication(), () -> changed[0] = true).refreshSettings();
        assertTrue(changed[0]);
        assertEquals("", AppPrefsStore.getToken());
    }
}
