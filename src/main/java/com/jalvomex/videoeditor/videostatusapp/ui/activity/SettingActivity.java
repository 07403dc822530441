/*
 * Settings screen that reads and toggles two persisted switches in ConfigPrefs (watermark and
 * auto-like), starts the in-app review flow, and routes the remaining rows to click handler
 * objects. Each switch view's selected state mirrors its stored flag, and the two are updated
 * together. The review path runs requestReviewFlow, then onReviewFlowDone, then launchReviewFlow,
 * then onReviewResult. A failure at either step is posted to the UI thread as a
 * SettingRatingFailedTask.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.ShareUtils;
import app.common.ToastUtils;
import app.graphics.matrix.IntentLauncher;
import app.prefs.ConfigPrefs;
import app.ui.click2.SettingActionClick;
import app.ui.click2.SettingFinishClick;
import app.ui.click2.SettingRateAppClick;
import app.ui.click2.SettingRatingFailedTask;
import app.ui.click2.SettingShareClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivitySettingsBinding;

/**
 * 设置界面 Activity
 *
 * <p>功能列表：</p>
 * <ul>
 *   <li>控制全局水印开关</li>
 *   <li>开启/关闭自动点赞功能</li>
 *   <li>触发应用内评分流程</li>
 *   <li>分享应用下载链接</li>
 *   <li>查看隐私政策</li>
 * </ul>
 *
 */
public class SettingActivity extends
        BaseActivity<ActivitySettingsBinding> {

    @Override
    public void initViews() {
        binding.ibBack.setOnClickListener(new SettingFinishClick(this));
        // 初始化水印状态显示
        binding.watermarkSwitch.setSelected(ConfigPrefs.isWatermarkEnabled());
        // 初始化自动点赞状态显示
        binding.likeSwitch.setSelected(ConfigPrefs.isAutoLikeEnabled());
        // 水印控制行点击
        binding.autoWatermarkItem
                .setOnClickListener(this::onToggleSetting);
        // 自动点赞开关点击
        binding.autoLikeItem.
                setOnClickListener(this::onSwitchToggle);
        // 联系我们：反馈邮件
        binding.contactItem
                .setOnClickListener(new SettingShareClick(this));
        // 分享应用
        binding.shareItem.
                setOnClickListener(new SettingRateAppClick(this));
        // 版本评分按钮 - 应用内评分流程
        binding.rateItem.setOnClickListener(this::onRateClick);
        // 隐私政策按钮
        binding.privacyItem
                .setOnClickListener(new SettingActionClick(this));
    }


    // ============================ Click Method ============================


    // 切换水印配置（高级版可直接关闭，普通版跳转购买）
    private void onToggleSetting(View v) {

        // 若当前水印开关已打开
        if (ConfigPrefs.isWatermarkEnabled()) {

            //高级版 → 允许关闭
            if (XApp.getInstance().hasPremium()) {
                // Only premium users may clear the flag, and the pref and the switch view change
                // together.
                ConfigPrefs.setWatermarkEnabled(false);
                binding.watermarkSwitch.setSelected(false);
            } else {
                //没有高级版 → 跳转到 VIP 购买
                IntentLauncher.openVip(this);
            }
        } else {
            //当前是关闭状态 → 允许开启水印，所有版本都可恢复
            ConfigPrefs.setWatermarkEnabled(true);
            binding.watermarkSwitch.setSelected(true);
        }
    }

    /**
     * Both isSelected reads happen before setSelected, so both see the old state. For example, a
     * switch showing on saves false and then shows off.
     */
    private void onSwitchToggle(View v) {
        // 按开关当前显示状态取反后保存配置
        ConfigPrefs.setAutoLikeEnabled(
                !binding.likeSwitch.isSelected());
        // 同步开关显示状态
        binding.likeSwitch.setSelected(!binding.likeSwitch.isSelected());
    }

    /**
     * 应用内评分入口
     * <p>显示 loading 指示器并请求系统评分流程</p>
     */
    private void onRateClick(View v) {
        //显示 loading 指示器 + 请求系统评分流程
        binding.loadingView.setVisibility(View.VISIBLE);
        // A new ReviewManager is created on each tap and passed on, so the launch step uses the
        // same instance that produced the ReviewInfo.
        ReviewManager m = ReviewManagerFactory.create(this);
        m.requestReviewFlow()
                .addOnCompleteListener(task ->
                        onReviewFlowDone(m, task));
    }

    /**
     * 评分弹窗流程结束回调
     * <p>流程失败时提示评分失败</p>
     *
     * @param task 评分流程任务
     */
    private void onReviewResult(Task<Void> task) {
        // Only failure is reported; a successful flow ends silently, because the review API does
        // not say whether a review was left.
        if (!task.isSuccessful()) {
            runOnUiThread(new SettingRatingFailedTask(this));
        }
    }

    /**
     * 评分信息请求结果回调
     */
    private void onReviewFlowDone(ReviewManager manager, Task<ReviewInfo> task) {
        // The loading view is hidden on the UI thread whether or not the request succeeded.
        runOnUiThread(this::hideRatingProgress);    // 隐藏 loading 指示器
        if (task.isSuccessful()) {
            // 评分流程可用：启动正式流程（Google弹出评分框）
            manager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(this::onReviewResult);
        } else {
            // 无法获取评分信息：提示失败
            runOnUiThread(new SettingRatingFailedTask(this));
        }
    }

    /**
     * 隐藏loading
     */
    private void hideRatingProgress() {
        binding.loadingView.setVisibility(View.GONE);
    }

    // ============================ Binding ============================

    @Override
    public ActivitySettingsBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivitySettingsBinding.inflate(inflater);
    }

    // ============================ Public API ============================

    /**
     * 返回按钮点击，关闭页面
     * @param view
     */
    public void onBackClick(View view) {
        finish();
    }

    public void onPrivacyClick(View view) {
        IntentLauncher.openPrivacy(this);
    }

    public void onContactClick(View view) {
        ShareUtils.sendFeedbackEmail(this);
    }

    public void onShareAppClickPublic(View view) {
        // Shares the app's store page link as plain text.
        ShareUtils.shareText(this, "https://play.google.com/store/apps/details?id=com.jalvomex.videoeditor.videostatusapp");
    }

    /**
     * 提示评分失败
     */
    public void showRatingError() {
        // showRatingError and showReviewError both show the same rating_failed string.
        ToastUtils.showToastById(this, R.string.rating_failed);
    }

    public void showReviewError() {
        ToastUtils.showToastById(this, R.string.rating_failed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate: the content is drawn behind the status bar with dark
        // icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
