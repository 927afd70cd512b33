/*
 * Shares a screenshot of the given layout from a LevelList screen on click. When offline it only
 * shows a toast. Otherwise it stores the layout as levelList.shareView and calls
 * levelList.shareScreenshot directly below API 23 or when storage access is held. If not, it
 * requests read and write storage permission with code 59, showing an explanation dialog first
 * when the system says a rationale is due.
 */
package app.game.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.renvovio.braingame.LevelList;
import com.renvovio.braingame.R;

import app.util.AppUtils;

public class ShareScreenshotListener implements View.OnClickListener {
    public final LevelList levelList;
    public final LinearLayout layout;

    public ShareScreenshotListener(LevelList levelList, LinearLayout layout) {
        this.levelList = levelList;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOffline(levelList.context)) {
            AppUtils.showToast(levelList.context, levelList.getString(R.string.no_internet));
        } else {
            // Set before the permission branch, so it is in place whichever path reaches
            // shareScreenshot.
            levelList.shareView = layout;
            // Here checking permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // for marshmallows and above devices
                if (levelList.context.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        levelList.context.checkSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // This branch runs only when both permissions are missing; holding either one
                    // goes straight to shareScreenshot. When a rationale is due, the dialog's
                    // dismiss listener receives levelList, and no request is made here.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(levelList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Show an explanation to user why the permission is needed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(levelList.context);
                        builder.setTitle("Read/Write access needed");
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.setMessage("please confirm read/write access to save screenshot to download folder.");
                        PermissionRequestOnDismiss dismissListener = new PermissionRequestOnDismiss(levelList);
                        builder.setOnDismissListener(dismissListener);
                        builder.create().show();
                    } else {
                        // Request the permission
                        ActivityCompat.requestPermissions(levelList, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 59);
                    }
                } else {
                    levelList.shareScreenshot();
                }
            } else {
                levelList.shareScreenshot();
            }
        }
    }
}
