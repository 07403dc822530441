/*
 * Grid of the user's videos, loaded off the main thread and kept current through EventBus events:
 * a VideoInfo event removes that video, and an AssetModel event reloads the whole list. It
 * registers in setupViews and unregisters in onDestroyView, so it receives events only while the
 * view exists. The empty-state image follows the adapter's item count after every change.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.TemplateRepository;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.TaskRunner;
import app.text.asset.model.AssetModel;

import com.jalvomex.videoeditor.videostatusapp.adapter.OwnerAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseFragment;
import com.jalvomex.videoeditor.videostatusapp.databinding.FragmentOwnerVideoBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The videos the user has made; a tap plays one. A deleted video leaves the list, and a new
 * render reloads it.
 */
public class OwnerVideoFragment extends BaseFragment<FragmentOwnerVideoBinding> {
    private OwnerAdapter adapter;

    public static OwnerVideoFragment newInstance() {
        return new OwnerVideoFragment();
    }

    @Override
    public FragmentOwnerVideoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentOwnerVideoBinding.inflate(inflater, parent, false);
    }

    @Override
    public void setupViews() {
        adapter = new OwnerAdapter(requireContext(), video -> {
            Bundle data = new Bundle();
            // Passed as a Serializable under the key video_info.
            data.putSerializable("video_info", video);
            IntentLauncher.openVideoPlay(requireActivity(), data);
        });
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.rvList.setAdapter(adapter);
        // Registered before the first load starts, so an event posted while the list loads is not
        // missed; this must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loadVideos();
    }

    private void loadVideos() {
        // The repository query runs on the deferred manager's worker, and showVideos receives the
        // list on the main thread.
        TaskRunner.getDeferredManager().when(() -> TemplateRepository.getInstance().getVideos()).done(this::showVideos);
    }

    private void showVideos(List<VideoInfo> videos) {
        // A load started just before the view was destroyed can still arrive; this drops it.
        if (binding == null) {
            return;
        }
        adapter.setVideos(videos);
        showEmptyView();
    }

    private void showEmptyView() {
        // Reads the adapter's count rather than a list, so it stays right after both a reload and
        // a single removal.
        binding.ivEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN thread mode lets the adapter change whichever thread posted the deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDeleted(VideoInfo video) {
        adapter.removeVideo(video);
        showEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoMade(AssetModel event) {
        loadVideos();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before binding is cleared, so no handler runs against a null binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        binding = null;
    }
}
