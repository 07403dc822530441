/*
 * Shows an image passed by path in a crop view and returns the cropped result as a newly saved
 * file. The input and the output use the same intent key, "photo_path", so a caller reads the
 * result with the key it sent.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.graphics.matrix.BitmapUtils;
import app.graphics.matrix.FileUtils;
import app.ui.click2.PhotoEditFinishClick;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityEditPhotoBinding;

/**
 * 照片裁剪编辑页
 * <p>
 * 功能：
 * - 接收图片路径并加载显示
 * - 支持取消编辑
 * - 支持裁剪、保存图片并返回路径
 */
public class PhotoEditActivity
        extends BaseActivity<ActivityEditPhotoBinding> {

    /**
     * 原始图片路径
     */
    private String photoPath;

    @Override
    public void initViews() {
        // The caller must supply this extra, because both bitmap loads below read from it.
        photoPath = getIntent().getStringExtra("photo_path");
        // 1️⃣ 加载 Bitmap
        Bitmap bitmap = BitmapUtils.loadBitmap(photoPath);
        //  2️⃣ 设置原图
        binding.cropView.setOriginBitmap(BitmapFactory.decodeFile(photoPath));
        // 3️⃣ 设置裁剪 Bitmap
        binding.cropView.setImageBitmap(bitmap);
        //取消裁剪
        binding.ibCancel
                .setOnClickListener(new PhotoEditFinishClick(this));
        //完成裁剪保存
        binding.ibFinished
                .setOnClickListener(this::onSaveClick);
    }

    // ================= 页面传值 =================
    /**
     * 保存裁剪图片并返回路径
     */
    private void onSaveClick(View view) {
        // The cropped bitmap is written through FileUtils, and the path it returns is sent back
        // with RESULT_OK.
        String path = FileUtils
                .saveBitmapToCamera(this, binding.cropView.getCroppedImage());
        Intent intent = new Intent();
        intent.putExtra("photo_path", path);
        setResult(RESULT_OK, intent);

        finish();
    }

    // ================= Binding =================
    @Override
    public ActivityEditPhotoBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityEditPhotoBinding.inflate(inflater);
    }

    /**
     * 取消按钮点击，关闭页面
     * @param view
     */
    public void onBackClick(View view) {
        // Closing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }
}
