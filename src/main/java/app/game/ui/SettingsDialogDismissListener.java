/*
 * Dismisses the dialog it was built with on each click; the fragment passed to the constructor is
 * not stored.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

public class SettingsDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SettingsDialogDismissListener(GameSettingsFragment game, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
