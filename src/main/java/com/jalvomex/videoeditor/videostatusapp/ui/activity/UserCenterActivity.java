/*
 * Builds the user center screen: a spacer as tall as the status bar, a two-tab pager and header
 * styling that depends on premium status. initViews runs these steps in order: it sizes the
 * spacer, attaches the back and upgrade listeners, builds the pager through initViewPager, then
 * styles the header. The pager's adapter supplies both the pages and the tab title widths, and the
 * tab layout passes page changes back to this activity, whose listener callbacks are empty.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.video.maker.common.util.ScreenUtils;
import app.ui.click2.UserCenterFinishClick;
import app.ui.click2.UserCenterTabColor;
import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.adapter.UserPagerAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.BaseFragment;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityUserCenterBinding;
import com.jalvomex.videoeditor.videostatusapp.ui.fragment.FavFragment;
import com.jalvomex.videoeditor.videostatusapp.ui.fragment.OwnerVideoFragment;

import java.util.ArrayList;

public class UserCenterActivity extends BaseActivity<ActivityUserCenterBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Created in initViewPager, then used for the tab widths and the page count.
     */
    private UserPagerAdapter userPagerAdapter;
    private OwnerVideoFragment ownerVideoFragment;
    private FavFragment favFragment;

    /**
     * The order fragments are added sets the tab order: index 0 is OwnerVideoFragment and index 1
     * is FavFragment.
     */
    private void initViewPager() {
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        ownerVideoFragment = OwnerVideoFragment.newInstance();
        favFragment = FavFragment.newInstance();
        fragmentList.add(ownerVideoFragment);
        fragmentList.add(favFragment);
        binding.tabLayout.setDistributeEvenly(true);
        binding.tabLayout.setTabViewResource(R.layout.layout_tab_item, R.id.tab_title);
        binding.tabLayout.setCustomTabColorizer(new UserCenterTabColor(this));
        binding.tabLayout.setBackgroundColor(getResources().getColor(R.color.colorTransparent, null));
        // The adapter must exist before setTabTextWidth, because the tab widths come from its
        // titles.
        userPagerAdapter = new UserPagerAdapter(this, fragmentList, getSupportFragmentManager());
        binding.tabLayout.setTabTextWidth(userPagerAdapter.getTitleWidth(), ScreenUtils.getScreenWidth(this));
        // The limit equals the page count, 2 here, so both fragments stay alive and are not
        // rebuilt when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(userPagerAdapter.getCount());
        binding.viewPager.setAdapter(userPagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // Page changes reach this activity through the tab layout rather than being registered on
        // the ViewPager directly.
        binding.tabLayout.setOnPageChangeListener(this);
    }

    /**
     * Returns the same color for every position.
     */
    private int getTabIndicatorColor(int position) {
        return getResources().getColor(R.color.color_202020, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Returns the same color for every index.
     */
    public int getTabTextColor(int index) {
        return getResources().getColor(R.color.color_202020, null);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Premium status is checked at click time: premium users get the VIP detail screen and
     * everyone else gets the VIP screen.
     */
    private void onVipClick(View view) {
        if (XApp.getInstance().hasPremium()) {
            IntentLauncher.openVipDetail(this);
        } else {
            IntentLauncher.openVip(this);
        }
    }

    @Override
    public ActivityUserCenterBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityUserCenterBinding.inflate(layoutInflater);
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void initViews() {
        // A height of 0 or less leaves the spacer at the height set in its layout.
        int topSpaceHeight = ScreenUtils.getStatusBarHeight(this);
        if (topSpaceHeight > 0) {
            ViewGroup.LayoutParams topLayoutParams = binding.topSpace.getLayoutParams();
            topLayoutParams.height = topSpaceHeight;
            binding.topSpace.setLayoutParams(topLayoutParams);
        }
        binding.backButton.setOnClickListener(new UserCenterFinishClick(this));
        binding.upgradeButton.setOnClickListener(this::onVipClick);
        initViewPager();

        // Premium status is read once, here, so if it changes while the screen is open the styling
        // is not refreshed. Each branch sets all four views, so neither branch inherits styling
        // from the other.
        if (XApp.getInstance().hasPremium()) {
            binding.avatar.setBackgroundResource(R.drawable.bg_vip_user);
            binding.userState.setBackground(null);
            binding.upgradeButton.setBackground(null);
            binding.userState.setText(R.string.vip_user);
        } else {
            binding.userState.setText(R.string.general_user);
            binding.avatar.setBackground(null);
            binding.userState.setBackgroundResource(R.drawable.bg_half_round_gray_ripple);
            binding.upgradeButton.setBackgroundResource(R.drawable.ic_user_center_upgrade_btn);
        }
    }
}
