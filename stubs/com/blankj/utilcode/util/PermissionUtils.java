/*
 * Stand-in for AndroidUtilCode's PermissionUtils. It asks no user: request() reports whether the
 * permissions are already granted to the app, and the settings screen is where they are granted.
 */
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionUtils {
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * This only checks the permissions and shows no system prompt, unlike AndroidUtilCode. A null
     * callback throws here, while the library skips a callback that is not set.
     */
    public void request() {
        for (String permission : permissions) {
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + Utils.getApp().getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
