/*
 * Dismiss listener that asks levelList for read and write external storage permissions in one
 * request, with request code 59, whenever the dialog is dismissed.
 */
package app.game.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.renvovio.braingame.LevelList;

public class PermissionRequestOnDismiss implements DialogInterface.OnDismissListener {
    public final LevelList levelList;

    public PermissionRequestOnDismiss(LevelList levelList)
    {
        this.levelList = levelList;
    }

    /**
     * The annotation marks the call as needing API 23 (M); it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onDismiss(DialogInterface dialog) {
        levelList.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 59);
    }
}
