/*
 * Carries out a progress reset confirmed on the settings screen. It closes the confirmation
 * dialog, overwrites the six level lists in preferences with freshly built defaults, and then
 * shows a one-button notice built on the low_balance layout.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renvovio.braingame.R;

import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.game.model.GameInfo;

public class ResetProgressClickListener implements View.OnClickListener {
    /**
     * The fragment supplies prefs for the writes and the activity for the notice dialog.
     */
    public final GameSettingsFragment game;
    public final Dialog dialog;
    public ResetProgressClickListener(GameSettingsFragment game, Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The confirmation dialog is closed first, so the notice below does not open on top of it.
        dialog.dismiss();

        // Reset every level list to its defaults
        GameInfo guessInfo = new GameInfo();
        // Each list is rebuilt from scratch, so all saved level progress under these six keys is
        // overwritten.
        game.prefs.putValue(AppUtils.gameListKey, guessInfo.listToJson(guessInfo.buildGuessLevels(), AppUtils.gameListKey));

        GameInfo colorInfo = new GameInfo();
        game.prefs.putValue(AppUtils.colorGameListKey, colorInfo.listToJson(colorInfo.buildColorLevels(), AppUtils.colorGameListKey));

        GameInfo colorNumberInfo = new GameInfo();
        game.prefs.putValue(AppUtils.colorNumberGameListKey, colorNumberInfo.listToJson(colorNumberInfo.buildColorNumberLevels(), AppUtils.colorNumberGameListKey));

        GameInfo numberInfo = new GameInfo();
        game.prefs.putValue(AppUtils.onlyNumberGameListKey, numberInfo.listToJson(numberInfo.buildNumberLevels(), AppUtils.onlyNumberGameListKey));

        GameInfo alphabetInfo = new GameInfo();
        game.prefs.putValue(AppUtils.guessAlphabetKey, alphabetInfo.listToJson(alphabetInfo.buildAlphabetLevels(), AppUtils.guessAlphabetKey));

        GameInfo sortingInfo = new GameInfo();
        game.prefs.putValue(AppUtils.sortingNumbersKey, sortingInfo.listToJson(sortingInfo.buildSortingLevels(), AppUtils.sortingNumbersKey));

        // This local dialog shadows the field, which still refers to the confirmation dialog
        // dismissed above.
        Dialog dialog = new Dialog(game.getActivity());
        dialog.setContentView(R.layout.low_balance);
        // Only outside touches are disabled; the back button can still close the notice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

        TextView cancel = dialog.findViewById(R.id.p_btn_cancel);
        TextView OKBtn = dialog.findViewById(R.id.p_btn_purchase);

        TextView tv = dialog.findViewById(R.id.txt_message);
        TextView title = dialog.findViewById(R.id.txt_title);

        cancel.setText(R.string.cancel);
        // The cancel button is hidden, leaving OK as the only visible button.
        cancel.setVisibility(View.GONE);

        OKBtn.setText(R.string.ok);

        tv.setText(R.string.dialog_reset_message);

        title.setText(R.string.dialog_reset_title);

        // Both buttons get a listener bound to the notice dialog, so either one just dismisses it.
        ScalePressEffect.applyTo(cancel).withClickListener(new SettingsDialogDismissListener(game, dialog));

        ScalePressEffect.applyTo(OKBtn).withClickListener(new SettingsDialogDismissListener(game, dialog));
    }
}
