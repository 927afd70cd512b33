package app.game.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page through a market URI, then closes the dialog.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateAppClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no app for the market scheme there is no page to open; the dialog still closes.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.renvovio.braingame")));
        } catch (ActivityNotFoundException ignored) {
        }
        dialog.dismiss();
    }
}
