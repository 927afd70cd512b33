/*
 * Click listener that resets the stored launch counter to 0 and closes the dialog.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class LaunchCountResetListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    /** Constructor.
     * @param editor Shared preferences editor used to reset the launch count to 0. */
    public LaunchCountResetListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null editor skips the write; commit is synchronous, so the reset is saved before the
        // dialog closes.
        if (editor != null) {
            editor.putLong("launch_count", 0L);
            editor.commit();
        }
        dialog.dismiss();
    }
}
