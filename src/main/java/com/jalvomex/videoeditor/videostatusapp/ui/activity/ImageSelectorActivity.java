/*
 * Lets the user pick up to a caller-given number of local images, then posts the picks in the
 * order they were picked and closes. A media scan fills a three-column grid, with a camera entry
 * at the top. A second, deferred load groups the images by folder to build the album list. Picks
 * live in selectedMediaMap, which is keyed by image name, and are mirrored in a horizontal strip.
 * Tapping a strip item opens the photo editor, and the edited file replaces that item when the
 * editor returns. A photo taken with the camera triggers a rescan that selects it.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.Logger;
import app.constants.AnalyticsConstants.RequestCodes;
import app.ads.AssetManager;
import app.text.asset.model.MediaList;
import app.ui.click2.ImageSelectorFinishClick;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.MediaLoader;
import app.graphics.matrix.PermissionHelper;
import app.graphics.matrix.TaskRunner;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.adapter.AlbumAdapter;
import com.jalvomex.videoeditor.videostatusapp.adapter.ImageEditAdapter;
import com.jalvomex.videoeditor.videostatusapp.adapter.ImageSelectorAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityImageSelectorBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;
import com.jalvomex.videoeditor.videostatusapp.utils.ItemOffsetDecoration;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectorActivity extends BaseActivity<ActivityImageSelectorBinding> {

    /**
     * Read from the "max" extra, default 0. With 0, onItemSelected never adds anything.
     */
    private int maxSelectCount = 0;
    /**
     * Selected images keyed by name. Insertion order is the order posted on confirm.
     */
    private Map<String, MediaEntityBean> selectedMediaMap = new LinkedHashMap<>();

    private AlbumAdapter albumAdapter;
    private ImageEditAdapter editAdapter;
    private AssetManager templateManager = AssetManager.getInstance();

    /**
     * Folder name to its images. It is replaced only by a non-empty grouping result in
     * onImagesLoaded.
     */
    private LinkedHashMap<String, List<MediaEntityBean>> albumMediaMap = new LinkedHashMap<>();
    private ImageSelectorAdapter selectorAdapter;

    // 存储替换的信息
    private MediaEntityBean pendingEditBean;
    private int pendingEditIndex;

    @Override
    public ActivityImageSelectorBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityImageSelectorBinding.inflate(inflater);
    }

    @Override
    public void initViews() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        maxSelectCount = getIntent().getIntExtra("max", 0);

        // For example, max 5 shows the range "1~5", while max 1 or 0 shows "1".
        if (maxSelectCount > 1) {
            binding.selTip.setText(String.format(getString(R.string.sel_photo_tips), "1~" + maxSelectCount));
        } else {
            binding.selTip.setText(String.format(getString(R.string.sel_photo_tips), "1"));
        }

        // Done is enabled once at least one image is selected, as the tip's range allows; see
        // onItemSelected.
        binding.btnDone.setEnabled(false);
        binding.ibBack.setOnClickListener(new ImageSelectorFinishClick(this));
        binding.btnDone.setOnClickListener(this::onConfirmClicked);
        binding.btnExpand.setOnClickListener(this::onAlbumToggleClicked);

        scanLocalMedia();
    }

    private void setupAlbumList() {
        String[] albumNames = albumMediaMap.keySet().toArray(new String[0]);
        albumAdapter = new AlbumAdapter(this, albumNames, this::onAlbumSelected);
        binding.rvAlbum.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlbum.setAdapter(albumAdapter);
    }

    private void setupImageGrid(List<MediaEntityBean> images) {
        // The album grouping runs deferred, so the album list may appear after the grid. The strip
        // is created before the grid adapter because selecting a grid item writes to editAdapter.
        loadLocalImages();
        setupEditStrip();
        ensurePlaceholder(images);
        selectorAdapter = new ImageSelectorAdapter(this, images, maxSelectCount, new ImageSelectorAdapter.ImageSelectListener() {
            @Override
            public void onItemSelected(MediaEntityBean item) {
                // The count is checked before adding. With max 3 and three images already picked,
                // a fourth tap changes nothing.
                boolean canSelect = maxSelectCount > 0 && selectedMediaMap.size() < maxSelectCount;

                if (canSelect) {
                    selectedMediaMap.put(item.name, item);
                    editAdapter.addImage(item);
                    binding.btnDone.setEnabled(selectedMediaMap.size() > 0);
                }
            }

            @Override
            public void onCameraClick() {
                // CAMERA_PERMISSION is also the code onRequestPermissionsResult checks. If
                // permission is missing now, the camera opens from there after the user answers.
                if (selectedMediaMap.size() < maxSelectCount && PermissionHelper.requestCameraStorage(ImageSelectorActivity.this, RequestCodes.CAMERA_PERMISSION)) {
                    IntentLauncher.openCamera(ImageSelectorActivity.this);
                }
            }
        });

        // Built only after a non-empty scan, so the loading view stays up until this point.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvImage.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_8));
        binding.rvImage.setAdapter(selectorAdapter);
        binding.flLoadingView.setVisibility(View.GONE);
    }

    // Puts an empty (camera) entry at the top unless an entry with an empty type is already there
    private void ensurePlaceholder(List<MediaEntityBean> images) {
        // Scans the whole list, not just index 0, for an entry with an empty type.
        boolean firstIsNotCamera = true;

        for (MediaEntityBean bean : images) {
            if (bean.type.isEmpty()) {
                firstIsNotCamera = false;
                break;
            }
        }

        if (firstIsNotCamera) {
            MediaEntityBean cameraBean = new MediaEntityBean();
            // The check relies on MediaEntityBean equality against a freshly constructed bean.
            if (!images.contains(cameraBean)) {
                images.add(0, cameraBean);
            }
        }
    }

    private void setupEditStrip() {
        editAdapter = new ImageEditAdapter(this, maxSelectCount);
        binding.selectPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.selectPhotos.setAdapter(editAdapter);

        editAdapter.setListener(new ImageEditAdapter.ImageEditListener() {
            @Override
            public void onRemoveClick(MediaEntityBean bean, int position) {
                // Keeps the map, the grid's selected marks and the Done button consistent with the
                // strip after a removal.
                selectedMediaMap.remove(bean.name);
                selectorAdapter.deselectItem(bean);
                binding.btnDone.setEnabled(selectedMediaMap.size() > 0);
            }

            @Override
            public void onImageSelect(MediaEntityBean bean, int position) {
                // The position is remembered so replaceImage can put the edited file back in the
                // same strip slot.
                pendingEditBean = bean;
                pendingEditIndex = position;
                IntentLauncher.openPhotoEdit(ImageSelectorActivity.this, bean.path);
            }
        });
    }

    private void onAlbumSelected(String albumName) {
        // An unknown album name changes nothing. A known one gets its own camera entry, replaces
        // the grid data, closes the album panel and labels the toggle with the album name.
        List<MediaEntityBean> albumImages = albumMediaMap.get(albumName);
        if (albumImages != null) {
            ensurePlaceholder(albumImages);
            selectorAdapter.setData(albumImages);
            binding.albumView.setVisibility(View.GONE);
            binding.btnExpand.setSelected(false);
            binding.btnExpand.setText(albumName);
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onConfirmClicked(View view) {
        // With nothing selected, the screen just closes without posting. The usage event is
        // recorded only when a template preview is current.
        if (selectedMediaMap.size() > 0) {
            if (templateManager.getCurrentPreview() != null) {
                AnalyticsTracker.getInstance(this).recordParamString("Video_usage", templateManager.getCurrentPreview().getName(), "import pictures");
            }
            // Receivers get the values in selection order because the map is a LinkedHashMap.
            EventBus.getDefault().post(new MediaList(selectedMediaMap.values()));
        }
        finish();
    }

    private void onAlbumToggleClicked(View view) {
        // This does nothing until onImagesLoaded has stored at least one album. The toggle's
        // selected state drives the panel's visibility.
        if (albumMediaMap.size() > 0) {
            binding.btnExpand.setSelected(!binding.btnExpand.isSelected());
            if (binding.btnExpand.isSelected()) {
                binding.albumView.setVisibility(View.VISIBLE);
            } else {
                binding.albumView.setVisibility(View.GONE);
            }
        }
    }

    private void loadLocalImages() {
        // A failure is only logged, so albumMediaMap keeps its previous contents.
        TaskRunner.getDeferredManager().when(this::loadImagesFromLoader)
                .fail(throwable -> Logger.error("LocalMediaLoader", "error:" + throwable.getLocalizedMessage()))
                .done(this::onImagesLoaded);
    }

    private LinkedHashMap loadImagesFromLoader() throws Exception {
        return mediaLoader.groupByFolder("image");
    }

    /**
     * A null or empty grouping leaves the album list unbuilt, so the toggle stays inert.
     */
    private void onImagesLoaded(LinkedHashMap<String, List<MediaEntityBean>> result) {
        if (result != null && result.size() > 0) {
            albumMediaMap = result;

            setupAlbumList();
        }
    }

    private void scanLocalMedia() {
        binding.flLoadingView.setVisibility(View.VISIBLE);

        // The callbacks are posted to the UI thread with runOnUiThread before touching views. An
        // empty scan only hides the loading view, so the grid, strip and album list are not set
        // up.
        mediaLoader.loadImages(new MediaLoader.OnMediaLoadListener() {
            @Override
            public void onEmpty() {
                runOnUiThread(this::hideLoadingView);
            }

            @Override
            public void onComplete() {
                runOnUiThread(this::applyScannedImages);
            }

            private void applyScannedImages() {
                setupImageGrid(mediaLoader.getImages());
            }

            private void hideLoadingView() {
                binding.flLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void reloadMedia() {
        binding.flLoadingView.setVisibility(View.VISIBLE);
        // Clears the loader's current list before rescanning so the grid is rebuilt from this
        // scan.
        mediaLoader.getImages().clear();

        mediaLoader.loadImages(new MediaLoader.OnMediaLoadListener() {
            @Override
            public void onEmpty() {
                runOnUiThread(this::hideProgress);
            }

            @Override
            public void onComplete() {
                Logger.error(getActivityName(), "pictures" + mediaLoader.getImages());

                // This is the same list object later passed to selectorAdapter.setData, so the
                // selected flags set below show up in the grid.
                List<MediaEntityBean> mediaEntityList = mediaLoader.getImages();

                runOnUiThread(() -> applyReloadedImages(mediaEntityList));
            }

            private void applyReloadedImages(final List<MediaEntityBean> images) {
                ensurePlaceholder(images);

                // The newest photo sits right after the camera entry; select it unless it already is
                if (images.size() > 1 && !selectedMediaMap.containsKey(images.get(1).name)) {
                    selectedMediaMap.put(images.get(1).name, images.get(1));
                    editAdapter.addImage(images.get(1));
                    binding.btnDone.setEnabled(selectedMediaMap.size() > 0);
                }

                // Restores the selected marks by name. For example, if a.jpg was picked before the
                // rescan, its new bean gets selected = true.
                for (MediaEntityBean i : images) {
                    if (selectedMediaMap.containsKey(i.name)) {
                        i.selected = true;
                    }
                }
                selectorAdapter.setData(mediaLoader.getImages());
                binding.flLoadingView.setVisibility(View.GONE);
            }

            private void hideProgress() {
                binding.flLoadingView.setVisibility(View.GONE);
            }
        });
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EDIT_PHOTO returns the edited file in "photo_path". A missing file or no pending edit
        // leaves the strip and the pending state unchanged.
        if (requestCode == RequestCodes.EDIT_PHOTO && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("photo_path");
            File file = new File(path);
            boolean fileExists = file.exists();

            if (fileExists && pendingEditBean != null) {
                // The selection is keyed by name, so the renamed photo keeps its place under its
                // new name.
                Map<String, MediaEntityBean> renamed = new LinkedHashMap<>();
                // The new map is built entry by entry because a LinkedHashMap key cannot be
                // changed in place. The bean is matched by identity, so for {a.jpg, b.jpg},
                // editing b into b2.jpg gives {a.jpg, b2.jpg}.
                for (Map.Entry<String, MediaEntityBean> entry : selectedMediaMap.entrySet()) {
                    renamed.put(entry.getValue() == pendingEditBean ? file.getName() : entry.getKey(), entry.getValue());
                }
                selectedMediaMap = renamed;
                // Updates the shared bean object itself, so the map value and the strip slot see
                // the new path, size and name.
                pendingEditBean.path = path;
                pendingEditBean.size = file.length();
                pendingEditBean.name = file.getName();
                editAdapter.replaceImage(pendingEditIndex, pendingEditBean);
                // The pending state is cleared so a later editor result without a new tap is
                // ignored.
                pendingEditBean = null;
                pendingEditIndex = 0;
            }

        } else if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK) {
            // A new photo triggers a full rescan, which also selects the newest image.
            this.reloadMedia();
        }
    }

    @Override
    public void onDestroy() {
        // The loader is released before the base teardown runs.
        mediaLoader.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCodes.CAMERA_PERMISSION) {
            // Asks again, and the camera opens only when the check now reports that permission is
            // granted.
            if (PermissionHelper.requestCameraStorage(this, RequestCodes.CAMERA_PERMISSION)) {
                IntentLauncher.openCamera(this);
            }
        }
    }

}
