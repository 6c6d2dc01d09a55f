/*
 * The four outcomes of PermissionManager.checkPermission for one runtime permission.
 */
package com.nornerix.microbanking.interfaces;

public interface PermissionAskListener {
    void onNeedPermission();

    void onPermissionPreviouslyDenied();

    void onPermissionPreviouslyDeniedWithNeverAskAgain();

    void onPermissionGranted();
}
