/*
 * Click handler that closes the dialog it was built with, whatever view it is attached to.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

public final class BonusDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BonusDialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
