package app.game.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only closes its dialog; the GameListFragment argument is not kept.
 */
public class GameListDialogDismissListener implements View.OnClickListener {
    /**
     * Final, so one listener always closes the same dialog.
     */
    public final Dialog dialog;

    public GameListDialogDismissListener(GameListFragment fragment, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
