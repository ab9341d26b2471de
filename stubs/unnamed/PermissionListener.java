// Stand-in for TedPermission's PermissionListener.
package unnamed;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
