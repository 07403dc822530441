/*
 * Receives the outcome of a permission request; onDenied gets the first permission that was
 * refused.
 */
package app.permission.helper;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
