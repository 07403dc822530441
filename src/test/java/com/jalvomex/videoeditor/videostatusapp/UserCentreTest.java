/*
 * Covers the user centre reached from the home avatar: the member state, the two tabs and the
 * lists behind them. tab() switches the ViewPager and returns that page's RecyclerView, laid out
 * at 600 by 2000 so view holders exist. emptyView finds the empty image next to a list. The lists
 * change after repository writes and EventBus posts, so the tests poll with waitFor after each
 * change.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.UserCenterActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPlayActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPreviewActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.ads.AssetManager;
import app.ads.TemplateRepository;
import app.text.asset.model.AssetModel;

/** Jobs 27-29: the user centre, its "my videos" and "favourites" tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** The user centre opened from the home avatar. */
    static UserCenterActivity userCentre(MainActivity main) throws Exception {
        main.findViewById(R.id.ib_avatar).performClick();
        return (UserCenterActivity) AppTestSupport.next();
    }

    /**
     * The page is chosen by adapter type, because a child's index need not equal its page index:
     * page 0 must hold an OwnerAdapter, and any other page a different adapter. If no child
     * matches, list stays null and measure throws.
     */
    static RecyclerView tab(UserCenterActivity centre, int page) {
        ViewPager pager = centre.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View pageView = pager.getChildAt(i);
            if (pager.getAdapter().getPageTitle(page) != null && ((RecyclerView) pageView.findViewById(R.id.rv_list)).getAdapter() != null
                    && (page == 0) == (((RecyclerView) pageView.findViewById(R.id.rv_list)).getAdapter() instanceof com.jalvomex.videoeditor.videostatusapp.adapter.OwnerAdapter)) {
                list = pageView.findViewById(R.id.rv_list);
            }
        }
        // Measuring and then applying a fixed layout makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    static View emptyView(RecyclerView list) {
        return ((View) list.getParent()).findViewById(R.id.iv_empty);
    }

    @Test
    public void unpaidMemberStateTabsAndUpgrade() throws Exception {
        UserCenterActivity centre = userCentre(HomeFlowTest.home());
        // An unpaid user reads "General user". The tab strip is the tab layout's first child, and
        // the strip's children are the tab titles.
        assertEquals("General user", ((TextView) centre.findViewById(R.id.user_state)).getText().toString());
        ViewGroup strip = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("My Videos", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Favorites", ((TextView) strip.getChildAt(1)).getText().toString());
        centre.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVideosFollowMakesAndDeletesAndOpenThePlayer() throws Exception {
        MainActivity main = HomeFlowTest.home();
        UserCenterActivity centre = userCentre(main);
        RecyclerView videos = tab(centre, 0);
        // The videos tab starts empty, which shows as the visible empty image.
        AppTestSupport.waitFor(() -> emptyView(videos).getVisibility() == View.VISIBLE);

        TemplatePreviewBean template = AssetManager.getInstance().getTemplateList().get(0);
        File made = File.createTempFile("made", ".mp4");
        TemplateRepository.getInstance().saveVideo(template, made.getPath(), made.getName());
        AppTestSupport.waitFor(() -> !TemplateRepository.getInstance().getVideos().isEmpty());
        // An AssetModel event is posted after the save, and the tab then reloads to one row with
        // the empty image hidden.
        EventBus.getDefault().post(new AssetModel());
        AppTestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, emptyView(videos).getVisibility());

        // The list is laid out again because the row arrived after the previous layout.
        videos.measure(0, 0);
        videos.layout(0, 0, 600, 2000);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPlayActivity play = (VideoPlayActivity) AppTestSupport.next();
        VideoInfo shown = (VideoInfo) play.getIntent().getSerializableExtra("video_info");
        assertEquals(made.getPath(), shown.getPath());

        // Posting the played VideoInfo removes it from the list without any wait, bringing the
        // empty image back.
        EventBus.getDefault().post(shown);
        assertEquals(0, videos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyView(videos).getVisibility());
    }

    @Test
    public void favouritesListLikedTemplatesAndOpenTheirPreview() throws Exception {
        MainActivity main = HomeFlowTest.home();
        TemplatePreviewBean liked = AssetManager.getInstance().getTemplateList().get(1);
        TemplatePreviewBean unliked = AssetManager.getInstance().getTemplateList().get(2);
        // Two templates are liked and the second is then unliked, so the favourites tab must list
        // only the first.
        TemplateRepository.getInstance().addFavoriteAsync(liked);
        TemplateRepository.getInstance().addFavoriteAsync(unliked);
        AppTestSupport.waitFor(() -> TemplateRepository.getInstance().isFavorite(unliked.getId()));
        TemplateRepository.getInstance().toggleFavoriteAsync(unliked);
        AppTestSupport.waitFor(() -> !TemplateRepository.getInstance().isFavorite(unliked.getId()));

        UserCenterActivity centre = userCentre(main);
        RecyclerView favourites = tab(centre, 1);
        // The favourites tab loads asynchronously, so the test waits for exactly one row.
        AppTestSupport.waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        favourites.measure(0, 0);
        favourites.layout(0, 0, 600, 2000);
        assertEquals(liked.getName(), ((TextView) favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPreviewActivity preview = (VideoPreviewActivity) AppTestSupport.next();
        // Tapping a favourite opens the preview, with the template passed under "asset_info".
        assertEquals(liked.getId(), ((TemplatePreviewBean) preview.getIntent().getSerializableExtra("asset_info")).getId());
    }
}
