/*
 * Binds the dlg_audio_time_crop layout into one object with a FrameLayout root and typed
 * references to four child views, one of them an AudioTimeView. The inflate overloads inflate the
 * layout and hand it to bind, which can also be called directly on an existing view. bind looks up
 * the four children in order and builds the object only if all are present. The first missing
 * child's id ends up in the message of the NullPointerException it throws.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.AudioTimeView;

public final class DlgAudioTimeCropBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AudioTimeView audioTimeView;

    @NonNull
    public final ImageButton ibCancel;

    @NonNull
    public final ImageButton ibChoose;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller and each argument has already been checked for null.
     */
    private DlgAudioTimeCropBinding(@NonNull FrameLayout rootView, @NonNull AudioTimeView audioTimeView,
            @NonNull ImageButton ibCancel, @NonNull ImageButton ibChoose, @NonNull TextView title) {
        this.rootView = rootView;
        this.audioTimeView = audioTimeView;
        this.ibCancel = ibCancel;
        this.ibChoose = ibChoose;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DlgAudioTimeCropBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgAudioTimeCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params; attaching is done by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View regionView = inflater.inflate(R.layout.dlg_audio_time_crop, parent, false);
        if (attachToParent) {
            parent.addView(regionView);
        }
        return bind(regionView);
    }

    @NonNull
    public static DlgAudioTimeCropBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If ib_choose is missing, audio_time_view and ib_cancel
        // succeed and the exception names ib_choose.
        int id;
        missingId: {
            id = R.id.audio_time_view;
            // A view with this id that is not an AudioTimeView throws ClassCastException at this
            // assignment instead of counting as missing.
            AudioTimeView audioTimeView = rootView.findViewById(R.id.audio_time_view);
            if (audioTimeView != null) {
                id = R.id.ib_cancel;
                ImageButton ibCancel = rootView.findViewById(R.id.ib_cancel);
                if (ibCancel != null) {
                    id = R.id.ib_choose;
                    ImageButton ibChoose = rootView.findViewById(R.id.ib_choose);
                    if (ibChoose != null) {
                        id = R.id.title;
                        TextView title = rootView.findViewById(R.id.title);
                        if (title != null) {
                            // rootView must be a FrameLayout, or this cast throws
                            // ClassCastException after all four lookups pass.
                            return new DlgAudioTimeCropBinding((FrameLayout) rootView, audioTimeView, ibCancel, ibChoose, title);
                        }
                    }
                }
            }
            break missingId;
        }
    // Runs only after a failed lookup and turns the saved id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
