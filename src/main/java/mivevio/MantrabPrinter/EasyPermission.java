package mivevio.MantrabPrinter;

import java.util.List;

/**
 * Holds the callback for a runtime permission request.
 */
public class EasyPermission {
    /**
     * The request code ties each result to the request that started it.
     */
    public interface PermissionCallback {

        /**
         * 权限申请成功
         *
         * @param requestCode
         * @param perms
         */
        void onPermissionGranted(int requestCode, List<String> perms);

        /**
         * 权限申请失败
         *
         * @param requestCode
         * @param perms
         */
        void onPermissionDenied(int requestCode, List<String> perms);
    }
}
