/*
 * Finds out at runtime whether a permission is granted, denied before, or denied with never ask
 * again, and then shows a consent dialog, the system prompt, a rationale dialog or a settings
 * prompt. checkPermission sorts each call into one PermissionAskListener callback, and the two
 * requestPermission overloads supply listeners that choose the UI for each case. A first-time flag
 * for each permission, kept in SessionManager, separates a first request from a permanent denial,
 * because the platform rationale check returns false in both. When the permission is already
 * granted, the caller's Callable runs at once.
 */
package com.nornerix.microbanking.utility.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.interfaces.PermissionAskListener;
import com.nornerix.microbanking.utility.manager.actionPermissionDialog.ActionPermissionDailog;

import java.util.concurrent.Callable;

public class PermissionManager {

    private Context context;
    /**
     * Holds the first-time-asking flag for each permission, which lasts between calls.
     */
    private SessionManager sessionManager;

    public PermissionManager(Context context) {
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    //--permissions are always checked at runtime
    boolean shouldAskPermission() {
        // Because this is fixed at true, the two-argument check always asks the platform. If it
        // returned false, every permission would be reported as granted.
        return true;
    }

    //--to check whether permission is granted or not
    boolean shouldAskPermission(Context context, String permission) {
        if (shouldAskPermission()) {
            // A true result means the permission is missing, which sends checkPermission into one
            // of its three denial paths.
            int permissionResult = ActivityCompat.checkSelfPermission(context, permission);
            return permissionResult != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * Check particular permission
     */
    public void checkPermission(Context context, String permission, PermissionAskListener listener) {
        /*If permission is not granted
         * */
        if (shouldAskPermission(context, permission)) {
            /*If permission denied previously*/
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                // The context is cast to Activity here, so a context that is not an activity fails
                // with ClassCastException whenever the permission is missing.
                listener.onPermissionPreviouslyDenied();
            } else {
                /* Permission denied or first time requested*/
                if (sessionManager.isFirstTimeAskingPermission(permission)) {
                    // The flag is cleared before asking. Example: the first call sets it to false
                    // and requests. If the user then picks never ask again, the next call sees no
                    // rationale and a false flag, and reports a permanent denial.
                    sessionManager.firstTimeAskingPermission(permission, false);
                    listener.onNeedPermission();
                } else {
                    /*Permission denied with checking "Do not ask again"*/
                    listener.onPermissionPreviouslyDeniedWithNeverAskAgain();
                }
            }
        } else {
            /* Permission is already granted*/
            listener.onPermissionGranted();
        }
    }

    /**
     * Reset the first-time-asking flag for a permission
     * */
    public void removePermissionCheck(String permission){
        // Setting the flag back to true makes the next checkPermission treat the permission as
        // never asked, so the first-request path is taken again.
        sessionManager.firstTimeAskingPermission(permission, true);
    }

    /**
     * Consent-dialog variant. Each case except granted first configures an ActionPermissionDailog,
     * and only its confirm button moves on to the system prompt, the rationale dialog or the
     * settings prompt.
     */
    public void requestPermission(
            final Activity activity,
            final String permission,
            final int consentImg,
            final String permissionTitle,
            final String consentDescription,
            final String rationaleMsg,
            final String warningMsg,
            final int requestCode,
            final Callable<Void> callable) {
        checkPermission(activity, permission, new PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                ActionPermissionDailog permissionDailog = new ActionPermissionDailog();
                // Only this case uses the caller's consentImg; the two denial cases below pass a
                // fixed consent drawable.
                permissionDailog.setActionPermissionDetails(consentImg, permissionTitle, consentDescription, activity);
                permissionDailog.setOnClickBtnListener(new ActionPermissionDailog.ClickOnBtn() {
                    @Override
                    public void clickListener() {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }

                    @Override
                    public void closeBtnClickListener() {
                        // Closing the consent dialog restores the first-time flag, so the
                        // dismissal does not count as a denial and the next call takes this path
                        // again.
                        removePermissionCheck(permission);
                    }
                });
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                //Show permission rationale with explanation
                ActionPermissionDailog permissionDailog = new ActionPermissionDailog();
                permissionDailog.setActionPermissionDetails(R.drawable.img_contact_consent, permissionTitle, consentDescription, activity);
                permissionDailog.setOnClickBtnListener(new ActionPermissionDailog.ClickOnBtn() {
                    @Override
                    public void clickListener() {
                        // The fragment is null, so a retry sends the request through the activity,
                        // and the result arrives in the activity's onRequestPermissionsResult.
                        showRationale(activity, null, permission, requestCode, activity.getString(R.string.permissionDenied), rationaleMsg);

                    }

                    @Override
                    public void closeBtnClickListener() {
                    }
                });
            }

            @Override
            public void onPermissionPreviouslyDeniedWithNeverAskAgain() {
                //Show permission dialog
                ActionPermissionDailog permissionDailog = new ActionPermissionDailog();
                permissionDailog.setActionPermissionDetails(R.drawable.img_contact_consent, permissionTitle, consentDescription, activity);
                permissionDailog.setOnClickBtnListener(new ActionPermissionDailog.ClickOnBtn() {
                    @Override
                    public void clickListener() {
                        // The system prompt is no longer shown in this case, so the only way to
                        // grant is through the app settings page.
                        dialogForSettings(activity, activity.getString(R.string.permissionDenied), warningMsg);
                    }

                    @Override
                    public void closeBtnClickListener() {
                    }
                });
            }

            @Override
            public void onPermissionGranted() {
                try {
                    // Exceptions thrown by the caller's action are caught and printed, so they
                    // never leave the listener.
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /*This method is used to request the permission
     * rationale message is Explanation when permission is previously denied
     * warning message is Redirect to settings when permission is Permanently denied
     * permission is code for particular permission
     * */

    public void requestPermission(final Activity activity, final Fragment fragment, final String permission,
                                  final String rationaleMsg, final String warningMsg, final int requestCode, final Callable<Void> callable) {
        // Same sorting without a consent dialog: a first request goes straight to the system
        // prompt, and an earlier denial goes to the rationale dialog.
        checkPermission(activity, permission, new PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                // When a fragment is given, the request goes through it so the result is delivered
                // to that fragment. Otherwise the activity receives it under the same requestCode.
                if (fragment != null) {
                    fragment.requestPermissions(new String[]{permission}, requestCode);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                //Show permission rationale with explanation
                showRationale(activity, fragment, permission, requestCode, activity.getString(R.string.permissionDenied), rationaleMsg);
            }

            @Override
            public void onPermissionPreviouslyDeniedWithNeverAskAgain() {
                //Show permission dialog
                dialogForSettings(activity, activity.getString(R.string.permissionDenied), warningMsg);
            }

            @Override
            public void onPermissionGranted() {
                try {
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*Shows Rationale dialog
     * rationaleMsg and title is a message and title of the rational message
     * permission is code of the particular permission*/

    private void showRationale(final Activity activity, final Fragment fragment, final String permission, final int requestCode, String title, String rationaleMsg) {
        // The dialog cannot be cancelled, so the user must choose: deny only dismisses it, and
        // retry sends the system request with the same request code.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(rationaleMsg)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.deny), (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(activity.getString(R.string.retry), (dialogInterface, i) -> {
                    if (fragment != null) {
                        fragment.requestPermissions(new String[]{permission}, requestCode);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                    dialogInterface.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*Shows Open settings dialog
     * warningMsg and title is a message and title of the warning message*/
    private void dialogForSettings(final Activity activity, String title, String warningMsg) {
        // Also not cancellable. Only the settings button leaves the app, through goToSettings; not
        // now just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(warningMsg)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.notnow), (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(activity.getString(R.string.settings), (dialogInterface, i) -> {
                    goToSettings(activity);
                    dialogInterface.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //--Navigate to app settings
    private void goToSettings(Activity activity) {
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the details page for this app, where the user can grant the
        // permission by hand.
        myAppSettings.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(myAppSettings);
    }

}
