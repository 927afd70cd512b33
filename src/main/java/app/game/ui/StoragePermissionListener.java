package app.game.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.Fragment;

import c.i.e.a;
import c.l.a.e_2;
import c.l.a.i_2;

//Requests storage permission when the dialog is dismissed

public class StoragePermissionListener implements DialogInterface.OnDismissListener {

    /**
     * Listener for the dialog that asks for storage access; the request is made through the host
     * fragment once the dialog closes.
     */
    public final ResultScreen fragment;

    public StoragePermissionListener(ResultScreen f){
        fragment =f;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onDismiss(DialogInterface dialog) {
        Fragment host = fragment;
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        i_2 hostCallback = host.t;
        if (hostCallback == null) {
            // Requesting before the fragment is attached has no activity to route through, so this
            // fails fast instead.
            throw new IllegalStateException("Fragment " + host + " not attached to Activity");
        }
        e_2 activity = ((e_2.a) hostCallback).this$0;
        // Checks that the request code 59 fits the low 16 bits reserved for the fragment's own
        // code.
        e_2.b(59);
        try {
            // The flag is set only for the duration of the request and is always cleared in
            // finally, even if the request throws.
            activity.l = true;
            // The fragment's index plus one goes in the upper 16 bits and 59 in the lower; for
            // index 0 the code is (1 << 16) + 59 = 65595.
            a.a(activity, permissions, (activity.a(host) + 1 << 16) + 59);
        } finally {
            activity.l = false;
        }
    }

}
