// Stand-in for PermissionsDispatcher's PermissionUtils (permissionsdispatcher), whose served
// versions need AndroidX: permission checks on the support library's ContextCompat and
// ActivityCompat.
package permissions.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every permission is granted. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Checks each permission with ContextCompat only, whereas the library counts a permission
        // newer than the device's SDK as granted and checks app ops through PermissionChecker.
        return Arrays.stream(permissions)
                .allMatch(p -> ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED);
    }

    /** True when the request was answered (an interrupted one has no results) and granted in full. */
    public static boolean verifyPermissions(int... grantResults) {
        return grantResults.length > 0
                && Arrays.stream(grantResults).allMatch(r -> r == PackageManager.PERMISSION_GRANTED);
    }

    /** True when the system advises a rationale for any of the permissions. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        return Arrays.stream(permissions).anyMatch(p -> ActivityCompat.shouldShowRequestPermissionRationale(activity, p));
    }

    public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String... permissions) {
        return Arrays.stream(permissions).anyMatch(fragment::shouldShowRequestPermissionRationale);
    }
}
