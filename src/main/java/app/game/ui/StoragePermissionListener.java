package app.game.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;


//Requests storage permission when the dialog is dismissed

public class StoragePermissionListener implements DialogInterface.OnDismissListener {

    /**
     * Listener for the dialog that asks for storage access; the request is made through the host
     * fragment once the dialog closes.
     */
    public final GameListFragment fragment;

    public StoragePermissionListener(GameListFragment fragment){
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onDismiss(DialogInterface dialog) {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The result comes back to the fragment's onRequestPermissionsResult with code 59.
        fragment.requestPermissions(permissions, 59);
    }

}
