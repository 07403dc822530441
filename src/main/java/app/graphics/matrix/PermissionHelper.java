/*
 * Checks runtime permissions and, when any is missing, asks the system for them. Each request
 * method returns true only when every permission it covers is already granted, and false after it
 * has launched the request (or, for phone state, possibly without launching one). The answer
 * arrives later in the activity's onRequestPermissionsResult under the request code used here,
 * where allGranted can test the results array. Passing 0 as requestCode selects the matching
 * constant below. openAppSettings sends the user to this app's system settings page instead of a
 * permission dialog.
 */
package app.graphics.matrix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Functions to assist with Android permissions.
 */
public class PermissionHelper {
    /**
     * The values are distinct so one onRequestPermissionsResult can tell the requests apart; a
     * request method given requestCode 0 substitutes its own constant from here.
     */
    public static final int REQUEST_CAMERA_STORAGE = 2;
    public static final int REQUEST_READ_WRITE_STORAGE = 3;
    public static final int REQUEST_MODIFY_AUDIO = 4;
    public static final int REQUEST_RECORD_AUDIO = 5;
    public static final int REQUEST_CALL_PHONE = 6;

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED; an empty array has no such
     * entry and so returns true.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean requestModifyAudio(Activity activity, int requestCode) {
        int modifyAudio = activity.checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        if (modifyAudio != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions only starts the system dialog, so the false returned here means
            // "not granted yet", not "denied".
            activity.requestPermissions(new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, requestCode == 0 ? REQUEST_MODIFY_AUDIO : requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestCallPhone(Activity activity, int requestCode) {
        int callPhone = activity.checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (callPhone != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode == 0 ? REQUEST_CALL_PHONE : requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestCameraStorage(Activity activity, int requestCode) {
        int cameraPermissionCheck = activity.checkSelfPermission(Manifest.permission.CAMERA);
        int writeStorage = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If either permission is missing, the request names both, so the dialog covers the pair
        // even when only one was absent.
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode == 0 ? REQUEST_CAMERA_STORAGE : requestCode);
            return false;
        }
        return true;
    }

    /**
     * Unlike the other request methods, the code is passed through as given, with no default for
     * 0. An isNeedRequest of false turns the call into a pure check that never opens a dialog.
     */
    public static boolean requestReadPhoneState(Activity activity, int requestCode, boolean isNeedRequest) {
        int readPhoneState = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            if (isNeedRequest) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
            }
            return false;
        }
        return true;
    }

    public static boolean requestRecordAudioStorage(Activity activity, int requestCode) {
        int recordAudio = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        int writeStorage = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (recordAudio != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode == 0 ? REQUEST_RECORD_AUDIO : requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestReadWriteStorage(AppCompatActivity activity, int requestCode) {
        int readStorage = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readStorage != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode == 0 ? REQUEST_READ_WRITE_STORAGE : requestCode);
            return false;
        }
        return true;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI naming this app's own package makes the details-settings action open
        // this app's page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

}
