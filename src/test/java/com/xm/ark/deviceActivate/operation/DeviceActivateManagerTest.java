/*
 * Tests how the operation DeviceActivateManager routes an activation answer to the waiting
 * ActivateCallback. setUp resets both DeviceActivateManager singletons, then calls requestAction
 * with the recording callback and checks that it has not been called yet. The answer helper passes
 * a DeviceActivateBean to onActivateResult, drains the main looper and returns the next started
 * activity, or null if none started. The tests read both the started screen and the recorded
 * callback calls.
 */
package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The activation answer, handed to the operation manager as the activation request's listener does, takes
 * the launch's waiting callback (BaseLaunchPresenter's) down the branch the answer gives: stop notice, logout hint,
 * or go on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagerTest {

    /**
     * Callback calls in order, e.g. "[result true, fallback]".
     */
    private final List<String> calls = new ArrayList<>();
    private final ActivateCallback callback = new ActivateCallback() {
        @Override
        public void onResult(boolean canContinue) {
            calls.add("result " + canContinue);
        }

        @Override
        public void onFallback() {
            calls.add("fallback");
        }
    };
    private DeviceActivateManager manager;

    @Before
    public void setUp() throws Exception {
        // both managers are singletons that keep the last test's preferences: each test starts them afresh
        for (Class<?> type : new Class<?>[]{DeviceActivateManager.class,
                com.xm.ark.deviceActivate.DeviceActivateManager.class}) {
            // Each class keeps its singleton in a static field named instance; clearing it makes
            // the next getInstance build a fresh manager.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        manager = DeviceActivateManager.getInstance();
        // Registers the callback that every test's answer will complete.
        manager.requestAction(callback);
        assertTrue("the launch waits for the answer", calls.isEmpty());
    }

    /**
     * Any activity started while handling the answer is returned; null means the answer opened no
     * screen.
     */
    private Intent answer(DeviceActivateBean bean) {
        manager.onActivateResult(bean);
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Only code is set here; every other field keeps its default.
     */
    private static DeviceActivateBean bean(int code) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = code;
        return bean;
    }

    @Test
    public void aStopNoticeOpensTheStopScreenAndStopsTheLaunch() {
        // Code 200 with isShowNotice set opens AppStopOperationActivity, reports result true and
        // marks the app stopped.
        DeviceActivateBean bean = bean(200);
        bean.isShowNotice = true;
        Intent started = answer(bean);
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("[result true]", calls.toString());
        assertTrue(manager.isAppStopped());

        // a later launch is stopped at once
        manager.requestAction(callback);
        assertEquals("[result true, result true]", calls.toString());
    }

    @Test
    public void aLogoutAnswerOpensTheLogoutHintAndAgreeingThereLetsTheLaunchGoOn() {
        // Code 200 with both isCancelAccount and isCanCancel set opens LogoutHintActivity and also
        // reports result true.
        DeviceActivateBean bean = bean(200);
        bean.isCancelAccount = true;
        bean.isCanCancel = true;
        Intent started = answer(bean);
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("[result true]", calls.toString());

        // Agreeing on the hint then calls onFallback on the same callback.
        manager.handleAgreementResult(true);
        assertEquals("[result true, fallback]", calls.toString());
    }

    @Test
    public void aPlainAnswerLetsTheLaunchGoOn() {
        // Code 200 with no flags starts no screen, reports false and does not stop the app; code
        // 500 ends the same way.
        assertNull(answer(bean(200)));
        assertEquals("[result false]", calls.toString());
        assertFalse(manager.isAppStopped());
    }

    @Test
    public void aFailedAnswerLetsTheLaunchGoOn() {
        assertNull(answer(bean(500)));
        assertEquals("[result false]", calls.toString());
    }
}
