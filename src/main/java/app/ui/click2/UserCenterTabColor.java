/*
 * Tab colorizer for the user center's sliding tabs that returns the same indicator color for every
 * position. The color comes from the common module's color resources, read with a null theme.
 */
package app.ui.click2;

import com.jalvomex.videoeditor.common.R;
import com.jalvomex.videoeditor.common.view.SlidingTabLayout;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.UserCenterActivity;

public final class UserCenterTabColor implements SlidingTabLayout.TabColorizer {
    public final UserCenterActivity activity;

    public UserCenterTabColor(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final int getIndicatorColor(int position) {
        return this.activity.getResources().getColor(R.color.color_202020, null);
    }
}
