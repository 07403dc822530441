/*
 * Builds send and view intents that hand images, videos, files and links to other apps, either
 * through the system chooser or to one fixed target package. On API 24 and above, file paths
 * become FileProvider content URIs, and below that plain file URIs. The authority is the app's
 * package name plus ".FileProvider" and must match the provider's declaration. Most methods switch
 * to the application context, so their started intents carry FLAG_ACTIVITY_NEW_TASK. Each method
 * checks that some activity can handle the intent before starting it, so a missing handler ends
 * quietly or with a toast rather than a crash.
 */
package app.graphics.matrix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.common.ToastUtils;

import com.jalvomex.videoeditor.videostatusapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Supplies helper methods for sharing images and videos to other apps.
 */
public class ShareHelper {
    public static void shareMultipleWithChooser(Context mContext, ArrayList<Uri> listImages, String body) {
        Context context = mContext.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listImages);
        // The generic octet-stream type lets any handler for binary streams match, whatever the
        // list actually holds.
        intent.setType("application/octet-stream");

        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the check to activities accepting the default category; if
        // none match, the method returns with no feedback.
        boolean isIntentSafe = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (isIntentSafe) {
            try {
                Intent chooser = Intent.createChooser(intent, "Choose Email Client");
                // The application context has no task of its own, so the chooser needs
                // FLAG_ACTIVITY_NEW_TASK too; the inner intent's flag does not cover the chooser
                // activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareFileToWhatsApp(Context mContext, File file) {
        Context context = mContext.getApplicationContext();
        // From API 24, a file URI passed to another app throws FileUriExposedException, so the
        // content URI path is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareToWhatsApp(mContext, FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file));
        } else {
            shareToWhatsApp(mContext, Uri.fromFile(file));
        }
    }

    public static void shareImage(Context mContext, String mFilePath) {
        Context context = mContext.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        File file = new File(mFilePath);
        // The try also covers getUriForFile, which throws IllegalArgumentException when the file
        // lies outside the provider's configured paths. That failure, like any other here, is
        // printed and the share is dropped.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("image/*");
            boolean isIntentSafe = context.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null;
            if (!isIntentSafe) return;
            Intent chooser = Intent.createChooser(intent, "Choose Email Client");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImageWithText(Context mContext, String mFilePath, String text) {
        Context context = mContext.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Null or empty text is left out rather than sent as an empty extra.
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        File file = new File(mFilePath);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("image/*");
            boolean isIntentSafe = context.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null;
            if (!isIntentSafe) return;
            Intent chooser = Intent.createChooser(intent, "Choose Email Client");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToWhatsApp(Context mContext, Uri uri) {
        Context context = mContext.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage confines resolution to one app, so when that app is absent the
        // resolveActivity check fails and the user sees the share_failed toast.
        intent.setPackage("com.whatsapp");
        // The read grant lets the receiving app open a content URI from this app's provider;
        // without it, opening the stream would be refused.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/octet-stream");

        PackageManager packageManager = context.getPackageManager();
        boolean isIntentSafe = intent.resolveActivity(packageManager) != null;
        if (isIntentSafe) {
            try {
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                // The toast uses the caller's context, not the application context fetched above.
                ToastUtils.showToastById(mContext, R.string.share_failed);
            }
        } else {
            ToastUtils.showToastById(mContext, R.string.share_failed);
        }
    }

    /**
     * Uses the caller's context directly, so a null context skips the start. Every exception is
     * swallowed with no log or toast.
     */
    public static void shareMultipleToWhatsApp(Context mContext, ArrayList<Uri> listImages, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.whatsapp");
            if (!TextUtils.isEmpty(body)) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listImages);
            intent.setType("application/octet-stream");

            if (mContext != null && mContext.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void shareVideo(Context mContext, String videoPath) {
        Context context = mContext.getApplicationContext();
        String title = context.getString(R.string.title_share_video);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        File file = new File(videoPath);
        // There is no try around getUriForFile here, so an IllegalArgumentException for a file
        // outside the provider's paths reaches the caller, unlike in shareImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType("video/*");
        PackageManager packageManager = context.getPackageManager();
        boolean isIntentSafe = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (isIntentSafe) {
            try {
                Intent chooser = Intent.createChooser(intent, title);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // The view starts only when some activity resolves the parsed URI, so an unhandled or
        // malformed URL does nothing instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
