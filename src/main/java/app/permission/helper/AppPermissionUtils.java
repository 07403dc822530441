/*
 * Checks permissions and, for any not yet granted, adds a headless fragment to the activity that
 * makes the system request and routes the result back to a PermissionCallback. The singleton holds
 * no state. Each call creates its own fragment carrying the missing permissions and the callback,
 * and that fragment removes itself after answering.
 */
package app.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to a callback, so the asking activity needs
 * no onRequestPermissionsResult of its own. The activity must be a FragmentActivity.
 */
public class AppPermissionUtils {
    private static final AppPermissionUtils INSTANCE = new AppPermissionUtils();

    public static AppPermissionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Calls onGranted at once when every permission is held; otherwise asks for the missing ones
     * and calls onGranted, or onDenied with the first refused permission, when the user answers.
     */
    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions that are not already granted are asked for, so the system dialog
            // lists just those.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The fields are set before the fragment is added because onCreate reads them, and
        // commitNow adds it at once, so the request is made during this call.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
    }

    /**
     * Holds one request; it removes itself once the answer has been passed on.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Both fields are null when the framework recreates the fragment, since they are not
         * saved; the null checks in onCreate and in the result handler cover that case.
         */
        private String[] permissions;
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                // Request code 1 is fixed; each fragment handles only the request it made itself.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment is removed before the callback runs; commitAllowingStateLoss lets the
            // removal go through even after the activity state was saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            // Reports only the first refused permission, in request order, and stops there;
            // onGranted runs only if no result is a refusal.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(permissions[i]);
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
