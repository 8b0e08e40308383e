// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.utils.PermissionCheckUtil), not served by this
// registry: permission checks, and the app's hook that explains a permission before it is asked.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionCheckUtil {
    private static IRequestPermissionListListener requestPermissionListListener;

    public interface IPermissionEventCallback {
        void confirmed();

        void cancelled();
    }

    public interface IRequestPermissionListListener {
        void onRequestPermissionList(Context context, List<String> permissions, IPermissionEventCallback callback);
    }

    public static void setRequestPermissionListListener(IRequestPermissionListListener listener) {
        requestPermissionListListener = listener;
    }

    /** True when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
