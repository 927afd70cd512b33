/*
 * Click listener that records the user's choice never to see the dialog again, then closes the
 * dialog.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DontShowAgainListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    /** Constructor.
     * @param editor Shared preferences editor used to store the "dontshowagain" flag. */
    public DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null editor nothing is stored but the dialog still closes; commit writes
        // synchronously before the dismiss.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
