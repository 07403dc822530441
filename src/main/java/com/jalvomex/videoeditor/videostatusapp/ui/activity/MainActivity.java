package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import b.h.a.b.d.a.f_2;
import app.ads.listener.AdEventListener;
import lib.video.core.common.util.ScreenUtil;
import app.loader.listener.LoadListener;
import app.ads.AssetManager;
import app.ads.InterstitialManager;
import lib.video.core.module.manager.TemplateManager;
import app.ui.click2.MainActionClick;
import app.ui.click2.MainActionClick2;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.PermissionHelper;
import app.graphics.matrix.TaskRunner;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.adapter.HomeAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityMainBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.ExitDialog;
import com.jalvomex.videoeditor.videostatusapp.utils.ItemOffsetDecoration;

import common.config.ConfigManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: a paged template grid with pull-to-refresh and load-more. Tapping a template shows
 * an interstitial, then opens the template.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements HomeAdapter.HomeItemClickListener {
    private HomeAdapter mHomeAdapter;
    private ExitDialog exitDialog;
    private int pageIndex = 0;

    private boolean mIsHasNext;

    @Override
    public ActivityMainBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void initViews() {

        // Each flag makes its analytics event fire only once per install.
        if (!ConfigManager.hasFlag("first_homepage")) {
            ConfigManager.setFlag("first_homepage");
            AnalyticsTracker.getInstance(this).recordString("First_Homepage", "1");
        }

        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        // A height of 0 or less keeps clReal's layout height.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            binding.clReal.setLayoutParams(layoutParams);
        }

        mHomeAdapter = new HomeAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mHomeAdapter.getItemViewType(position);
                // View type 1 spans both columns; every other type takes one of the two.
                return viewType == 1 ? 2 : 1;
            }
        });
        binding.rvHome.setLayoutManager(layoutManager);
        binding.rvHome.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_4));
        binding.rvHome.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener(this);

        binding.refreshHeader.r(getResources().getColor(R.color.colorAccent, null));
        binding.refreshLayout.T(refreshLayout -> {
            // Refresh restarts at page 0 and passes false as the second loader argument; the first
            // load and retry pass true.
            pageIndex = 0;
            this.loadTemplates(true, false);
        });

        binding.refreshLayout.q0(this::onLoadMore);

        binding.llSet.setOnClickListener(new MainActionClick2(this));
        binding.ivAdd.setOnClickListener(new MainActionClick(this));
        binding.btnRetry.setOnClickListener(v -> loadTemplates(false, false));

        exitDialog = new ExitDialog(this);

        // The first load starts 500 ms after setup.
        TaskRunner.runDelayed(500L, () -> loadTemplates(false, false));

        // The interstitial is preloaded only for users without premium.
        showAdIfNeeded();
    }

    private void showAdIfNeeded() {
        if (!XApp.getInstance().hasPremium()) {
            InterstitialManager.getInstance().preload(this);
        }
    }

    private void loadTemplates(boolean isRefresh, boolean isLoadMore) {
        // The retry footer is hidden for every new load. The spinner shows only for first-page
        // loads, because load-more has its own indicator in the refresh layout.
        binding.rlFooter.setVisibility(View.GONE);
        if (!isLoadMore) {
            binding.pvLoad.setVisibility(View.VISIBLE);
        }

        TemplateManager.getInstance().loadTemplates(pageIndex, !isRefresh, new LoadListener<AssetsInfoBean<TemplatePreviewBean>>() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadComplete(AssetsInfoBean<TemplatePreviewBean> bean) {
                if (bean != null && bean.getAssets() != null) {
                    List<TemplatePreviewBean> list = bean.getAssets();
                    TemplateManager.getInstance().syncTemplates(list);
                    mTemplateMap = AssetManager.getInstance().addAssets(bean);
                    // Gates onLoadMore; pageIndex advances only when the last response reported
                    // another page.
                    mIsHasNext = bean.isHasNext();

                    // Each page is shown in random order.
                    Collections.shuffle(list);
                    runOnUiThread(() -> applyLoadResult(isLoadMore, list));
                }
            }

            private void applyLoadResult(final boolean isLoadMore, final List<TemplatePreviewBean> list) {
                // A first-page load or refresh replaces the grid; load-more appends to it.
                if (!isLoadMore) {
                    binding.refreshLayout.K();
                    binding.pvLoad.setVisibility(View.GONE);
                    mHomeAdapter.setData(list);
                    binding.rvHome.setVisibility(View.VISIBLE);
                    // The guide is shown only when loadingDialog exists and is not on screen.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        showTemplateGuide();
                    }
                } else {
                    binding.refreshLayout.g();
                    mHomeAdapter.addData(list);
                }
            }

            @Override
            public void onLoadFail(Throwable throwable) {
                runOnUiThread(() -> showLoadFailure(isLoadMore));
            }

            private void showLoadFailure(final boolean isLoadMore) {
                // A failed first-page load shows the footer with the retry button; a failed
                // load-more only ends the load-more state.
                if (!isLoadMore) {
                    binding.rlFooter.setVisibility(View.VISIBLE);
                    binding.pvLoad.setVisibility(View.GONE);
                    binding.refreshLayout.K();
                } else {
                    binding.refreshLayout.g();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The position is kept until the ad closes or fails. mAdAdapter then opens the template,
        // so it opens whether or not an ad was shown.
        mSelectedTplPosition = position;
        InterstitialManager.getInstance().showAd("check_video", mAdAdapter);
    }

    public void onCreateClick(View view) {
        IntentLauncher.openSetting(this);
    }

    public void onMoreClick(View v) {
        IntentLauncher.openUserCenter(this);
    }

    private Map<Integer, TemplatePreviewBean> mTemplateMap = new HashMap<>();
    private int mSelectedTplPosition;


    /**
     * Shown once per install; it hides on tap or after 2000 ms.
     */
    public void showTemplateGuide() {
        if (!ConfigManager.hasFlag("show_template_guide")) {
            ConfigManager.setFlag("show_template_guide");
            View item = binding.vsTemplatePreview.inflate();
            item.setOnClickListener(v -> item.setVisibility(View.GONE));

            item.postDelayed(() -> item.setVisibility(View.GONE), 2000L);
        }
    }

    @Override
    public void onBackPressed() {
        if (exitDialog != null) {
            // A dialog fragment that is still added cannot be shown again, so it is removed first
            // to avoid an IllegalStateException.
            if (exitDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(exitDialog).commit();
            }
            exitDialog.show(getSupportFragmentManager(), exitDialog.getClass().getSimpleName());
        } else {
            super.onBackPressed();
        }
    }

    private void onLoadMore(@NonNull f_2 refreshLayout) {
        if (mIsHasNext) {
            pageIndex++;
            this.loadTemplates(false, true);
        } else {
            binding.refreshLayout.y();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, whatever its request code, retries opening the selected template.
        openSelectedTemplate();
    }

    private void openSelectedTemplate() {
        // Stops while storage permission is missing; the storage request uses code 0 and returns
        // here through onRequestPermissionsResult.
        if (mTemplateMap == null || !PermissionHelper.requestReadWriteStorage(this, 0)) {
            return;
        }

        if (!ConfigManager.hasFlag("first_click_template")) {
            ConfigManager.setFlag("first_click_template");
            AnalyticsTracker.getInstance(this).recordString("First_Click_template", "1");
        }

        // The analytics event needs a template with a name, but setCurrentPreview still receives
        // whatever the map holds, including null.
        if (mTemplateMap.get(mSelectedTplPosition) != null && mTemplateMap.get(mSelectedTplPosition).getName() != null) {
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage", mTemplateMap.get(mSelectedTplPosition).getName(), "check");
        }

        AssetManager.getInstance().setCurrentPreview(mTemplateMap.get(mSelectedTplPosition));
        IntentLauncher.openMakeVideo(this, null);
        // Reset after opening, so a later call without a new tap uses position 0.
        mSelectedTplPosition = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!XApp.isLaunching) {
            showLoadDone(mAdAdapter);
        }

        // Premium users lose the VIP item on every resume.
        if (mHomeAdapter != null && XApp.getInstance().hasPremium()) {
            mHomeAdapter.removeVipItem();
        }
    }

    private final AdEventListener mAdAdapter = new AdEventListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShowed(String adName) {
        }

        @Override
        public void onAdReady(String type, String msg) {

        }

        @Override
        public void onAdClosed(String adFlag) {
            // Closing and failing are handled alike. "enter_app" shows the guide only when the
            // grid has items.
            if (adFlag.equals("check_video")) {
                openSelectedTemplate();
            } else if (adFlag.equals("enter_app")) {
                if (mHomeAdapter.getItemCount() > 0) {
                    showTemplateGuide();
                }
            }

        }

        @Override
        public void onAdFailed(String adFlag, String msg) {
            if (adFlag.equals("check_video")) {
                openSelectedTemplate();
            } else if (adFlag.equals("enter_app")) {
                if (mHomeAdapter.getItemCount() > 0) {
                    showTemplateGuide();
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }
}
