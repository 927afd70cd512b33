/*
 * Click handler for a level dialog that closes the given dialog when tapped, and holds the
 * LevelList and Dialog passed at construction.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.LevelList;

public class LevelDialogCloseListener implements View.OnClickListener {
    public final LevelList levelList;
    public final Dialog dialog;

    public LevelDialogCloseListener(LevelList levelList, Dialog dialog)
    {
        this.levelList = levelList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
