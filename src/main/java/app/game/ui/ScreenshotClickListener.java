/*
 * Shares a screenshot of the given layout from the game list, after checking for a connection and,
 * on Android 6.0 and later, for storage access. When access is missing, it either explains the
 * need in a dialog whose dismissal continues through StoragePermissionListener, or requests both
 * storage permissions directly. Otherwise it shares at once.
 */
package app.game.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.renvovio.braingame.R;

import app.util.AppUtils;

public class ScreenshotClickListener implements View.OnClickListener
{
	public final GameListFragment controller;
	public final LinearLayout layout;
	
	public ScreenshotClickListener(GameListFragment controller, LinearLayout layout)
	{
		this.controller = controller;
		this.layout = layout;
	}

	@Override
	public void onClick(View v)
	{
		if (AppUtils.isOffline(controller.context))
		{
			AppUtils.showToast(controller.context, controller.getString(R.string.no_internet));
			return;
		}
		// The layout becomes the fragment's rootView before any permission step.
		controller.rootView = layout;

        // Runtime permissions exist only from API 23; older versions grant them at install time,
        // so those devices share directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	// The request path is taken only when neither read nor write access is granted.
        	if ((controller.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        			!= PackageManager.PERMISSION_GRANTED) && (controller.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
	            //should we show an explanation?
	            if (ActivityCompat.shouldShowRequestPermissionRationale(controller.getActivity(),
	                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
    	            //explain why the access is needed
    					AlertDialog.Builder builder = new AlertDialog.Builder(controller.context);
    					builder.setTitle("Read/Write access needed");
    					builder.setPositiveButton(android.R.string.ok, null);
    					builder.setMessage("please confirm read/write access to save screenshot to download folder.");
    					StoragePermissionListener permissionListener = new StoragePermissionListener(controller);
    					// The dialog's dismiss listener is StoragePermissionListener, which handles
    					// the request after the explanation.
    					builder.setOnDismissListener(permissionListener);
    					builder.create().show();
	            } else {
	                //No explanation needed, we can request the permission.
    		        controller.requestPermissions(
    		                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
    		                59);
	            }
            } else {
            	// Access is already granted, so the screenshot is shared without prompting.
            	controller.shareScreenshot();
            }
        } else {
        	controller.shareScreenshot();
        }
	}
}
