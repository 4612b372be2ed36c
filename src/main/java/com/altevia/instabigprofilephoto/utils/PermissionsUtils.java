/*
 * Reports whether a runtime permission is held and, if not, starts the system request, first
 * showing a rationale dialog when the platform says one is due. The user's answer arrives later in
 * the activity's onRequestPermissionsResult under the given request code.
 */
package com.altevia.instabigprofilephoto.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

public class PermissionsUtils {

    /** True when granted; else asks (after a dialog with the rationale, if one should show) and returns false. */
    public static boolean checkAndRequest(final Activity activity, final String permission, final int requestCode,
                                          String rationale, DialogInterface.OnClickListener onCancel) {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // True after the user has refused once without choosing not to be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                    .setNegativeButton(android.R.string.cancel, onCancel)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        // Also false when the user then grants, since the grant arrives later; callers resume
        // their action in onRequestPermissionsResult or on the next click.
        return false;
    }
}
