/*
 * Dialog around AudioTimeView for trimming one MediaEntityBean, which talks to the host through
 * two listeners. CutListener drives playback: onPreLoad when the view is built, onCutDuration with
 * a preview copy after each drag, and onPausePlay on every dismissal. OnFinishListener receives
 * the same bean, updated, only when the choose button is pressed. The media and both listeners
 * must be set before the dialog is shown, because onCreateView uses them at once.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ads.TrimTimeline;
import app.ui.dialog.listener.AudioTimeCropDismissListener;

import com.jalvomex.videoeditor.videostatusapp.databinding.DlgAudioTimeCropBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

/**
 * Trims a track: the track plays while the handles are dragged, from the new start each time a
 * drag ends. Choose writes the cut (milliseconds) into the track; cancel leaves it as it was.
 */
public class AudioTimeCropDialog extends DialogFragment {
    /**
     * The caller's own object; choose changes it in place, so the caller sees the new cut on the
     * instance it passed in.
     */
    private MediaEntityBean media;
    private CutListener listener;
    private OnFinishListener finishListener;
    private DlgAudioTimeCropBinding binding;

    public interface CutListener {
        void onPreLoad(MediaEntityBean entityBean);

        void onPausePlay(MediaEntityBean entityBean);

        void onCutDuration(MediaEntityBean entityBean);
    }

    public interface OnFinishListener {
        void onFinish(MediaEntityBean entityBean);
    }

    public void setMediaEntity(MediaEntityBean media) {
        this.media = media;
    }

    public void setListener(CutListener listener) {
        this.listener = listener;
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DlgAudioTimeCropBinding.inflate(inflater, container, false);
        binding.title.setText(media.name);
        binding.audioTimeView.setMedia(media);
        binding.audioTimeView.setListener(new TrimTimeline.TrimListener() {
            // Only the result of a whole drag is used here; changes to a single handle do nothing.
            @Override
            public void onLeftChanged(float value) {
            }

            @Override
            public void onRightChanged(float value) {
            }

            @Override
            public void onRangeChanged(float leftRatio, float rightRatio) {
                // A fresh bean with only the path and start set, so previewing never changes the
                // track's saved cut.
                MediaEntityBean preview = new MediaEntityBean();
                preview.path = media.path;
                // Playback restarts from the current left handle, in milliseconds.
                preview.cutStartTime = binding.audioTimeView.getStartTime();
                listener.onCutDuration(preview);
            }
        });
        binding.ibCancel.setOnClickListener(new AudioTimeCropDismissListener(this));
        binding.ibChoose.setOnClickListener(v -> {
            // Both ends are copied and hasCutDuration is set, which marks the track as trimmed.
            media.cutStartTime = binding.audioTimeView.getStartTime();
            media.cutEndTime = binding.audioTimeView.getEndTime();
            media.hasCutDuration = true;
            // Closing here also reaches onDismiss, so playback is paused just as it is on cancel.
            dismiss();
            finishListener.onFinish(media);
        });
        // Lets the host prepare playback of the track as the dialog opens.
        listener.onPreLoad(media);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for cancel, for choose and for any other close, so the preview is paused however
        // the dialog ends.
        listener.onPausePlay(media);
    }
}
