/*
 * Hands an email draft, plain text or a video file to other apps through ACTION_SEND intents
 * wrapped in a system chooser. Video files go out as FileProvider content URIs on Android N and
 * later and as file URIs before that, with read and write grants so the receiver can open them.
 * The chooser is started with FLAG_ACTIVITY_NEW_TASK where it may be launched from a non-activity
 * context. Failures are caught: the email and text paths only print them, while the video paths
 * show a short toast.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jalvomex.videoeditor.common.R;

import java.io.File;

public class ShareUtils {

    /**
     * 发送反馈邮件；
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            String[] tos = {"feedback@mail.example"};

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, tos);
            // The chooser opens only if some installed activity can handle the intent; otherwise
            // the method returns with no message.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                Intent chooser = Intent.createChooser(intent, "Choose Email Client");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareText(Context context, String content) {
        // The application context does the package lookup and starts the chooser, which is why the
        // chooser needs FLAG_ACTIVITY_NEW_TASK; the title still comes from the caller's context.
        Context contextApp = context.getApplicationContext();
        String title = context.getString(R.string.title_share);
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (contextApp.getPackageManager().resolveActivity(shareIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                Intent chooser = Intent.createChooser(shareIntent, title);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contextApp.startActivity(chooser);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }

    public static void shareVideo(Context context, File file) {
        Context contextApp = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT); // 默認为DEFAULT类型（可以被打开、分享、写入的）
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, exposing a file URI in an intent throws FileUriExposedException, so
            // the file is shared through the FileProvider whose authority is the package name plus
            // ".FileProvider"; getUriForFile throws IllegalArgumentException if the file lies
            // outside that provider's configured paths.
            uri = FileProvider.getUriForFile(contextApp, contextApp.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        intent.setType("video/*");

        // These grants let the receiving app read the content URI without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.title_share_video));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextApp.startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtils.showToast(context, "Share failed~");
        }
    }

    public static void shareVideoToPackage(Context context, File file, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT); // 默認为DEFAULT类型（可以被打开、分享、写入的）
            // With a package set, the chooser lists only the matching activities of that one app.
            intent.setPackage(packageName);

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share to"));
        } catch (Exception e) {
            ToastUtils.showToast(context, "Share failed~");
        }
    }
}
