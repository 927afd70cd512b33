/*
 * Click listener that closes the dialog it was built with. The LevelList passed in is kept in a
 * public field, but onClick only dismisses the dialog.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.LevelList;

public class DismissDialogListener implements View.OnClickListener {
    public final LevelList levelList;
    public final Dialog dialog;

    public DismissDialogListener(LevelList levelList, Dialog dialog) {
        this.levelList = levelList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
