/*
 * Checks that WXEntryActivity finishes whenever it receives a SendAuth answer, both when it is
 * created with one and when a running instance gets one through onNewIntent. The answer intents
 * are produced by WeChat's own SDK sending code and captured from Robolectric, so they carry the
 * extras the SDK's parser reads.
 */
package com.pelsanex.server.ctsconven.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat's answer, as WeChat's SDK sends it, reaches the app's callback screen, which then finishes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The intent that WeChat's SDK starts the app's callback screen with, carrying the SendAuth answer. */
    private static Intent answer(int errCode) {
        // MMessageActV2.send starts an activity in the target package; Robolectric records that
        // start instead of running it, and the recorded intent is what this method returns.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A zero error code is treated as success and gets an auth code; any other code, such as
        // the -2 used below, carries none.
        resp.code = errCode == 0 ? "auth-code" : null;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // WeChat adds its token to the intent it starts the app with
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
    }

    @Test
    public void answersFinishTheScreenOnCreateAndOnNewIntent() {
        WXEntryActivity created = Robolectric.buildActivity(WXEntryActivity.class, answer(0)).setup().get();
        assertTrue(created.isFinishing());

        // Started with an empty intent, the screen has no answer to handle and stays open, so
        // finishing depends on the answer and not on creation alone.
        ActivityController<WXEntryActivity> controller =
                Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        assertFalse(controller.get().isFinishing());
        controller.newIntent(answer(-2));
        assertTrue(controller.get().isFinishing());
    }
}
