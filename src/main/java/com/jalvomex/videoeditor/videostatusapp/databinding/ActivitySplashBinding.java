/*
 * Binds the splash layout, activity_splash, to a RelativeLayout root and three required children:
 * a progress bar and two text views. inflate loads the layout and hands its root to bind, which
 * looks up each child by id and builds the binding, or throws, naming the first id it cannot find.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Maps resource ids to differently named fields: the view with id pb becomes progressBar,
     * tv_app_name becomes appName, and tv_count_down becomes countDown.
     */
    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pb,
            @NonNull TextView tvAppName, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.progressBar = pb;
        this.appName = tvAppName;
        this.countDown = tvCountDown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens in the next step.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // On a break, id holds the failed lookup's id, for example R.id.tv_count_down when the
        // countdown text is missing.
        missingId: {
            id = R.id.pb;
            ProgressBar pb = rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout.
            return new ActivitySplashBinding((RelativeLayout) rootView, pb, tvAppName, tvCountDown);
        }
        // getResourceName returns the id's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
