/*
 * Shows the home grid of video templates, loads them page by page with pull-to-refresh and
 * load-more, and opens a chosen template for video making. A tap stores the position and shows a
 * "check_video" interstitial. When that ad closes or fails, openSelectedTemplate runs and goes
 * ahead only once storage permission is granted. The permission answer re-enters that same method.
 * Persistent flags make the first-home and first-click analytics and the template guide happen
 * once. pageIndex, mIsHasNext and mTemplateMap are shared between the load callbacks and the click
 * path.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ads.listener.AdEventListener;
import app.video.maker.common.util.ScreenUtils;
import app.loader.listener.LoadListener;
import app.ads.AssetManager;
import app.ads.InterstitialManager;
import app.ads.TemplateRepository;
import app.ui.click2.MainActionClick;
import app.ui.click2.MainSettingClick;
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

import lib.store.SdkInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements HomeAdapter.HomeItemClickListener {
    private HomeAdapter mHomeAdapter;
    private ExitDialog exitDialog;
    /**
     * Zero-based page requested next. Refresh resets it and load-more increments it before
     * loading.
     */
    private int pageIndex = 0;

    /**
     * Taken from the last successful page and checked by onLoadMore.
     */
    private boolean mIsHasNext;

    @Override
    public ActivityMainBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void initViews() {

        // The flag makes this analytics event fire only on the first launch that reaches the home
        // screen.
        if (!SdkInitializer.hasFlag("first_homepage")) {
            SdkInitializer.setFlag("first_homepage");
            AnalyticsTracker.getInstance(this).recordString("First_Homepage", "1");
        }

        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // A height of 0 or less keeps topSpace's layout height.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = binding.topSpace.getLayoutParams();
            layoutParams.height = statusBarHeight;
            binding.topSpace.setLayoutParams(layoutParams);
        }

        mHomeAdapter = new HomeAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mHomeAdapter.getItemViewType(position);
                // View type 1 spans both columns, for example a full-width row. Every other type
                // takes one of the two.
                return viewType == 1 ? 2 : 1;
            }
        });
        binding.aePreviewImgList.setLayoutManager(layoutManager);
        binding.aePreviewImgList.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_4));
        binding.aePreviewImgList.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener(this);

        binding.refreshHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent, null));
        // A refresh starts over from page 0 and passes isRefresh true, so the repository receives
        // false as its second argument. Other first-page loads pass true.
        binding.aeListRefresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 0;
            this.loadTemplates(true, false);
        });

        binding.aeListRefresh.setOnLoadMoreListener(this::onLoadMore);

        binding.ibMenu.setOnClickListener(new MainSettingClick(this));
        binding.ibAvatar.setOnClickListener(new MainActionClick(this));
        binding.tvReload.setOnClickListener(v -> loadTemplates(false, false));

        exitDialog = new ExitDialog(this);

        // The first load is delayed by 500 ms after the views are set up.
        TaskRunner.runDelayed(500L, () -> loadTemplates(false, false));

        showAdIfNeeded();
    }

    private void showAdIfNeeded() {
        // Premium users get no interstitial preload.
        if (!XApp.getInstance().hasPremium()) {
            InterstitialManager.getInstance().preload(this);
        }
    }

    private void loadTemplates(boolean isRefresh, boolean isLoadMore) {
        binding.errorView.setVisibility(View.GONE);
        // Load-more keeps the list visible and relies on the footer's own indicator instead of the
        // full loading view.
        if (!isLoadMore) {
            binding.flLoadingView.setVisibility(View.VISIBLE);
        }

        TemplateRepository.getInstance().loadTemplates(pageIndex, !isRefresh, new LoadListener<AssetsInfoBean<TemplatePreviewBean>>() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadComplete(AssetsInfoBean<TemplatePreviewBean> bean) {
                // A null bean or null asset list produces no UI update from this callback.
                if (bean != null && bean.getAssets() != null) {
                    List<TemplatePreviewBean> list = bean.getAssets();
                    TemplateRepository.getInstance().syncTemplates(list);
                    // The click path later looks up templates by position in this map.
                    mTemplateMap = AssetManager.getInstance().addAssets(bean);
                    mIsHasNext = bean.isHasNext();

                    // The list is shuffled after it has been handed to the repository and the
                    // asset manager, and the shuffled order is what the adapter shows.
                    Collections.shuffle(list);
                    runOnUiThread(() -> applyLoadResult(isLoadMore, list));
                }
            }

            private void applyLoadResult(final boolean isLoadMore, final List<TemplatePreviewBean> list) {
                if (!isLoadMore) {
                    binding.aeListRefresh.finishRefresh();
                    binding.flLoadingView.setVisibility(View.GONE);
                    mHomeAdapter.setData(list);
                    binding.aePreviewImgList.setVisibility(View.VISIBLE);
                    // The guide is shown only when a loading dialog exists and is not currently
                    // showing.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        showTemplateGuide();
                    }
                } else {
                    binding.aeListRefresh.finishLoadMore();
                    // Load-more appends to the adapter, while a first page or refresh replaces its
                    // data.
                    mHomeAdapter.addData(list);
                }
            }

            @Override
            public void onLoadFail(Throwable throwable) {
                runOnUiThread(() -> showLoadFailure(isLoadMore));
            }

            private void showLoadFailure(final boolean isLoadMore) {
                // Only a first-page failure shows the error view, whose reload button retries with
                // loadTemplates(false, false).
                if (!isLoadMore) {
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.flLoadingView.setVisibility(View.GONE);
                    binding.aeListRefresh.finishRefresh();
                } else {
                    binding.aeListRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The template is opened only after the ad with the same "check_video" flag closes or
        // fails, in mAdAdapter.
        mSelectedTplPosition = position;
        InterstitialManager.getInstance().showAd("check_video", mAdAdapter);
    }

    public void onCreateClick(View view) {
        IntentLauncher.openSetting(this);
    }

    public void onMoreClick(View v) {
        IntentLauncher.openUserCenter(this);
    }

    /**
     * Position to template, as returned by AssetManager.addAssets on each successful load.
     */
    private Map<Integer, TemplatePreviewBean> mTemplateMap = new HashMap<>();
    private int mSelectedTplPosition;


    public void showTemplateGuide() {
        // Shown once per install. The inflated guide hides on tap or after 2000 ms, whichever
        // comes first.
        if (!SdkInitializer.hasFlag("show_template_guide")) {
            SdkInitializer.setFlag("show_template_guide");
            View item = binding.layoutGuide.inflate();
            item.setOnClickListener(v -> item.setVisibility(View.GONE));

            item.postDelayed(() -> item.setVisibility(View.GONE), 2000L);
        }
    }

    @Override
    public void onBackPressed() {
        if (exitDialog != null) {
            // An already-added dialog is removed first, because showing a DialogFragment that is
            // already added fails.
            if (exitDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(exitDialog).commit();
            }
            exitDialog.show(getSupportFragmentManager(), exitDialog.getClass().getSimpleName());
        } else {
            super.onBackPressed();
        }
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no further page, the footer switches to its no-more-data state and pageIndex stays
        // unchanged.
        if (mIsHasNext) {
            pageIndex++;
            this.loadTemplates(false, true);
        } else {
            binding.aeListRefresh.finishLoadMoreWithNoMoreData();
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
        // Runs for any request code. openSelectedTemplate re-checks storage permission, so a
        // denial just returns again.
        openSelectedTemplate();
    }

    private void openSelectedTemplate() {
        // The permission request uses code 0, and its answer comes back through
        // onRequestPermissionsResult.
        if (mTemplateMap == null || !PermissionHelper.requestReadWriteStorage(this, 0)) {
            return;
        }

        if (!SdkInitializer.hasFlag("first_click_template")) {
            SdkInitializer.setFlag("first_click_template");
            AnalyticsTracker.getInstance(this).recordString("First_Click_template", "1");
        }

        if (mTemplateMap.get(mSelectedTplPosition) != null && mTemplateMap.get(mSelectedTplPosition).getName() != null) {
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage", mTemplateMap.get(mSelectedTplPosition).getName(), "check");
        }

        // The position may have no entry in the map, in which case null is set as the current
        // preview.
        AssetManager.getInstance().setCurrentPreview(mTemplateMap.get(mSelectedTplPosition));
        IntentLauncher.openMakeVideo(this, null);
        // The position is reset to 0 once the template has been handed off.
        mSelectedTplPosition = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the app is still launching, showLoadDone is skipped.
        if (!XApp.isLaunching) {
            showLoadDone(mAdAdapter);
        }

        // After a premium purchase, the VIP entry is dropped from the list on return.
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
            // Close and failure take the same path, so a tapped template opens whether or not the
            // ad was shown. "enter_app" shows the guide only when the list already has items, and
            // other flags are ignored.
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
