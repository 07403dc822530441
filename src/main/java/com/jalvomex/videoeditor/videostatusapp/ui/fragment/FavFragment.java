/*
 * Grid of favourite templates that reloads its data off the main thread on every onResume and
 * shows an empty-state image when there are none. setupViews builds the two-column list once, and
 * showFavorites fills it when the background load finishes, provided the view still exists.
 * Tapping an item passes the clicked bean to the preview screen in a Bundle.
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

import com.jalvomex.videoeditor.videostatusapp.adapter.FavAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseFragment;
import com.jalvomex.videoeditor.videostatusapp.databinding.FragmentFavBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.FavInfo;

import java.util.List;

/**
 * The liked templates, reloaded each time the tab is shown; a tap opens the template's preview.
 */
public class FavFragment extends BaseFragment<FragmentFavBinding> {
    private FavAdapter adapter;

    public static FavFragment newInstance() {
        return new FavFragment();
    }

    @Override
    public FragmentFavBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentFavBinding.inflate(inflater, parent, false);
    }

    @Override
    public void setupViews() {
        adapter = new FavAdapter(requireContext());
        adapter.setOnItemClickListener(previewBean -> {
            Bundle data = new Bundle();
            // The bean goes in under the key asset_info, so it must be Serializable.
            data.putSerializable("asset_info", previewBean);
            IntentLauncher.openVideoPreview(requireContext(), data);
        });
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume rather than once, so likes changed on other screens show when
        // the tab returns; the done callback arrives on the main thread.
        TaskRunner.getDeferredManager().when(() -> TemplateRepository.getInstance().getFavorites()).done(this::showFavorites);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a load finishing after the view is gone is ignored by showFavorites.
        binding = null;
    }

    private void showFavorites(List<FavInfo> favorites) {
        // The background load may finish after onDestroyView; without this check the adapter and
        // the empty view would be used with no view.
        if (binding == null) {
            return;
        }
        adapter.setData(favorites);
        // An empty list shows ivEmpty, and any favourites hide it.
        binding.ivEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
