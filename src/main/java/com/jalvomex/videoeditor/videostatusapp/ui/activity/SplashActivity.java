/*
 * Launch screen that records a one-time First_Splash event and preloads an interstitial ad for
 * non-premium users. It then waits in the background, routes onward and closes. waitForInit runs
 * through TaskRunner's deferred manager, and navigateNext runs once that wait is done. Both read
 * isHotStart, which is set from the intent before the wait starts.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.ads.InterstitialManager;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.TaskRunner;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivitySplashBinding;

import lib.store.SdkInitializer;

/**
 * SplashActivity
 *
 * <p>App 启动页：首次进入时统计，预加载插屏广告并等待其可用，
 * 之后按冷/热启动状态跳转。</p>
 */
public class SplashActivity extends
        BaseActivity<ActivitySplashBinding> {

    /**
     * 是否为热启动
     */
    private boolean isHotStart = false;

    @Override
    public void initViews() {
        // 首次进入启动页时统计一次
        if (!SdkInitializer.hasFlag("first_splash")) {
            SdkInitializer.setFlag("first_splash");
            AnalyticsTracker.getInstance(this).recordString("First_Splash", "1");
        }
        //读取是否热启动，用于跳转决策
        isHotStart = getIntent().getBooleanExtra("is_hot_start", false);

        // 非高级版预加载插屏广告
        if (!XApp.getInstance().hasPremium()) {
            // The preload starts before the wait, so waitForInit can poll isAdAvailable.
            InterstitialManager.getInstance().preload(this);
        }
        // 后台等待，完成后跳转
        TaskRunner.getDeferredManager().when(this::waitForInit).done(v -> navigateNext());
    }

    @Override
    public ActivitySplashBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    /**
     * 跳转到对应页面并关闭 Splash
     * 未同意声明时打开声明页，否则冷启动进入主界面
     */
    private void navigateNext() {
        // Without the statement flag, the statement screen opens regardless of start type. With
        // the flag, a cold start opens the main screen and a hot start only marks the app as in
        // the foreground.
        if (SdkInitializer.hasFlag("statement")) {
            // 通过 isHotStart 判断当前是冷启动还是热启动。
            if (!isHotStart) {
                IntentLauncher.openMain(this);
            } else {
                // 热启动：只标记状态
                XApp.isInForeground = true;
            }
        }else{
            IntentLauncher.openStatement(this);
        }
        // The splash finishes after whichever branch ran.
        finish();
    }

    /**
     * 用于 TaskRunner 执行体
     * <p>冷启动时等待插屏广告加载，最多 4 秒，高级版只等待 1 秒；热启动不等待</p>
     */
    private void waitForInit() {
        // A hot start skips waiting entirely, so navigation follows at once.
        if (!isHotStart) {

            // 高级版用户只等待 1 秒
            if (XApp.getInstance().hasPremium()) {
                TaskRunner.sleep(1000);
            } else {
                // 等待插屏广告可用最多 4 秒
                if (!InterstitialManager.getInstance().isAdAvailable()) {
                    int sleepCount = 0;
                    // Polls once a second for at most four rounds. If no ad ever becomes available
                    // it waits 4 s; if one is ready after the second sleep it stops at 2 s.
                    while (sleepCount < 4 && !InterstitialManager.getInstance().isAdAvailable()) {
                        TaskRunner.sleep(1000);
                        sleepCount++;
                        // A final copy is needed because the lambda cannot capture the changing
                        // loop counter.
                        int finalSleepCount = sleepCount;
                        runOnUiThread(()->updateCountdown(finalSleepCount));
                    }
                }
            }
        }
    }

    /**
     * 更新倒计时 UI
     */
    private void updateCountdown(final int sleepCount) {
        // Shows the seconds remaining: 4 - 1 = 3 after the first sleep, and 0 after the fourth.
        binding.countDown.setText(String.valueOf(4 - sleepCount));
    }

    /**
     * 返回键处理：热启动时屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        // On a hot start the back press is ignored, so the user cannot leave before navigateNext
        // runs.
        if (!isHotStart) {
            super.onBackPressed();
        }
    }
}
