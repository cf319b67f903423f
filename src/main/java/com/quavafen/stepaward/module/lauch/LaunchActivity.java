/*
 * Shows the launch layout, hands the app context and LaunchActivityInvoker to the tool launch
 * provider when one is registered, then starts the presenter. The presenter reports back through
 * applyPrivacyState, which opens LaunchAdActivity only when activated and finishes this screen
 * either way, and through loadAd, which preloads the splash via the ad manager. SplashState's
 * foreground flag tracks this screen: set on resume, cleared on pause.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.launch.R;

import unnamed.ActivationManager;
import unnamed.BaseLaunchPresenter;
import unnamed.ProviderRegistry;
import unnamed.SplashState;
import unnamed.ToolService;

/**
 * 启动页：隐私协议、设备激活，之后进入开屏或主页
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * Built as a field initializer, so it exists before onCreate calls start(this); both callbacks
     * reach back into this activity.
     */
    private final BaseLaunchPresenter presenter = new BaseLaunchPresenter() {
        @Override
        public void applyPrivacyState(boolean isActivated) {
            onPrivacyApplied(isActivated);
        }

        @Override
        public void loadAd() {
            // The null check skips preloading when no ad manager is available.
            if (ActivationManager.getAdManager() != null) {
                ActivationManager.getAdManager().preloadSplash(getApplication());
            }
        }
    };

    /**
     * Static, so it sets SplashState enabled without needing an instance of this activity.
     */
    static void onDeviceInfoCollected() {
        SplashState.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Looked up by route path; with no provider the invoker is skipped but the presenter still
        // starts.
        ToolService toolService = ProviderRegistry.getInstance().getProvider("/toollaunch/provider/ToolLaunchService");
        if (toolService != null) {
            toolService.launchWithCallback(getApplicationContext(), LaunchActivityInvoker.INSTANCE);
        }
        presenter.start(this);
    }

    private void onPrivacyApplied(boolean isActivated) {
        // A result that arrives while finishing does nothing, so a late call cannot open
        // LaunchAdActivity a second time.
        if (isFinishing()) {
            return;
        }
        if (isActivated) {
            startActivity(new Intent(this, LaunchAdActivity.class));
        }
        // Finishes in both cases; when not activated, nothing is started after this screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashState.setForeground(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashState.setForeground(false);
    }
}
