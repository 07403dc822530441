/*
 * Static helpers that build an Intent for one screen, attach any extras under fixed string keys,
 * and start it from the caller's context. Most launches return nothing to the caller. The photo
 * editor, the video share page and the system camera are started for a result, so the calling
 * Activity must handle the matching request code in onActivityResult. openAppSettings and
 * openSplash add FLAG_ACTIVITY_NEW_TASK so they can start from a non-Activity context. The
 * settings and camera launches catch exceptions rather than throw them to the caller.
 */
package app.graphics.matrix;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.ImageSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MusicSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.PhotoEditActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.PrivacyActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SubscribePolicyActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.UserCenterActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPlayActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPreviewActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipDetailActivity;

import app.common.ToastUtils;
import app.constants.AnalyticsConstants.RequestCodes;

import java.io.File;

/**
 * 负责界面跳转和 Intent 处理的工具类。
 */
public class IntentLauncher {

    /**
     * 打开指定应用的系统详情设置页。
     */
    public static void openAppSettings(Context context, String packageName) {
        try {
            // Opens the system "app details" screen for the package name passed in.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that
            // is not an Activity, such as the application context; without it Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + packageName));
            // resolveActivity returns null when no installed app handles the action, so nothing is
            // started instead of throwing ActivityNotFoundException; any other exception is
            // swallowed by the empty catch and the call does nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 打开图片选择页。
     */
    public static void openImageSelector(Activity context, int maxCount) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        // The limit travels as an int under the key "max", so any reader must use the same key and
        // getInt.
        bundle.putInt("max", maxCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开主界面。
     */
    public static void openMain(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开视频生成页。
     */
    public static void openMakeVideo(Activity context, Bundle data) {
        Intent intent = new Intent(context, MakeVideoActivity.class);
        // A null bundle is allowed and simply starts the page with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    /**
     * 打开音乐选择页。
     */
    public static void openMusicSelector(Activity context) {
        Intent intent = new Intent(context, MusicSelectorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开单图编辑页。
     */
    public static void openPhotoEdit(Activity context, String imagePath) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        Bundle bundle = new Bundle();
        // The path goes as a String under "photo_path"; the edit outcome comes back through the
        // caller's onActivityResult, not as a return value.
        bundle.putString("photo_path", imagePath);
        intent.putExtras(bundle);
        // The request code identifies this result in the caller's onActivityResult. TAKE_PHOTO
        // and SHARE_VIDEO are used by the other result-returning launches in this class.
        context.startActivityForResult(intent, RequestCodes.EDIT_PHOTO);
    }

    /**
     * 打开隐私说明页。
     */
    public static void openPrivacy(Activity context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设置界面。
     */
    public static void openSetting(Activity context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开视频分享页。
     */
    public static void openShareVideo(Activity context, String videoPath, boolean isSave) {
        Intent intent = new Intent(context, ShareVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("video_path", videoPath);
        // Both values travel in one Bundle: the path under "video_path" and the flag under
        // "is_save".
        bundle.putBoolean("is_save", isSave);
        intent.putExtras(bundle);
        // The request code identifies the share page's result in the caller.
        context.startActivityForResult(intent, RequestCodes.SHARE_VIDEO);
    }

    /**
     * 重新回到启动页。
     */
    public static void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The boolean extra "is_hot_start" is always true on this path, and NEW_TASK lets the call
        // work from any Context, not only an Activity.
        intent.putExtra("is_hot_start", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开声明页。
     */
    public static void openStatement(Activity context) {
        Intent intent = new Intent(context, StatementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开订阅条款页。
     */
    public static void openSubscribePolicy(Activity context) {
        Intent intent = new Intent(context, SubscribePolicyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开个人中心页。
     */
    public static void openUserCenter(Activity context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开视频播放页。
     */
    public static void openVideoPlay(Activity context, Bundle data) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 打开视频预览页。
     */
    public static void openVideoPreview(Context context, Bundle data) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    /**
     * 打开会员开通页。
     */
    public static void openVip(Activity context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开会员详情页。
     */
    public static void openVipDetail(Activity context) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用系统相机拍照。
     */
    public static void openCamera(Activity context) {
        try {
            // The Pictures directory under the external storage root is created with mkdir if
            // absent; mkdir makes only that one level, and the resulting path is used only on
            // devices before Android 10.
            File file = new File(Environment.getExternalStorageDirectory(), "Pictures");
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name embeds System.currentTimeMillis(), e.g. IMG_123456789.jpg, so shots
            // taken in different milliseconds get different names.
            String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
            String imagePath = file.getAbsolutePath() + "/" + imageName;

            Uri fileUri;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            // On Android 10 (Q) and later MediaStore places the file by RELATIVE_PATH and
            // imagePath goes unused; on older versions the DATA column gives the full absolute
            // path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Pictures");
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, imagePath);
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // insert creates the MediaStore row and returns its content URI, which is passed to
            // the camera app through EXTRA_OUTPUT as the place to write the JPEG.
            fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Grants the camera app write access to that content URI for this intent.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The request code lets the caller match the capture result.
            context.startActivityForResult(intent, RequestCodes.TAKE_PHOTO);
        } catch (Exception e) {
            // Any exception in the steps above, including no app to handle ACTION_IMAGE_CAPTURE,
            // ends in this toast instead of propagating.
            ToastUtils.showToastById(context, R.string.open_camera_failed);
        }

    }
}
