package app.game.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button that closes the dialog and then calls n() on the host's activity.
 */
public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ResultScreen host;

    public DialogCancelListener(ResultScreen story, Dialog dialog) {
        host=story;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        host.activity.n();
    }
}
