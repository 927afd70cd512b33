/*
 * Handles a click on a game in the level list dialog by charging the game's cost against the
 * player's points before the game opens. The dialog is closed, the charge is taken from
 * levelList.playerState, and the updated player record is saved through levelList.prefs. The
 * category of the list then chooses which question screen opens; the game is passed to it as JSON.
 * If the balance would go below zero, nothing is charged and a low balance dialog offers to cancel
 * or to open the purchase screen.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvovio.braingame.DragDropInTable;
import com.renvovio.braingame.GuessQuestion;
import com.renvovio.braingame.LevelList;
import com.renvovio.braingame.MathQuestion;
import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.game.model.GameInfo;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;

//game click listner

public class GameLaunchListener implements View.OnClickListener {

    /**
     * The list screen whose player state, prefs, category and context the click works on.
     */
    public final LevelList levelList;
    public final Dialog dialog;
    public final GameInfo game;

    /**
     * Keeps the list screen, the dialog to close and the game that was picked.
     */
    public GameLaunchListener(LevelList l, Dialog dialog, GameInfo current) {
        levelList = l;
        this.dialog = dialog;
        game=current;
    }

    @Override
    public void onClick(View view) {
        // The game dialog is closed first, whichever branch follows.
        dialog.dismiss();
        // Both chargePoints and totalPoints must be decimal integer strings, or parseInt throws
        // NumberFormatException.
        int points = Integer.parseInt(game.chargePoints);
        // Example: total "50" and charge "20" give 30, so the game starts; total "10" and charge
        // "20" give -10, so the low balance dialog shows and the total stays "10".
        int userBalance = Integer.parseInt(levelList.playerState.totalPoints) - points;
        //user will charge against game points


        if(userBalance >= 0) {
            //check balance is >= 0
            //balance=total-game points

            levelList.playerState.totalPoints=userBalance+"";
            // The new total is saved before the next screen opens, so the charge is already stored
            // while the game runs.
            levelList.prefs.putValue(AppUtils.userDataKey, levelList.playerState.toJson());
            //update user

            if (levelList.category.compareTo(AppUtils.gameListKey) == 0) {
                // compareTo returning 0 means the category string is exactly equal to the key;
                // this category opens the math question screen.
                Intent nextScreen = new Intent(levelList, MathQuestion.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                // Request code 1001 sends the result of the game back to the list screen's
                // onActivityResult.
                levelList.startActivityForResult(nextScreen, 1001);
            } else if (levelList.category.compareTo(AppUtils.colorGameListKey) == 0) {
                // The next four categories all open GuessQuestion; only the game_type extra (1 to
                // 4) tells them apart.
                Intent nextScreen = new Intent(levelList, GuessQuestion.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putInt("game_type",1);
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                levelList.startActivityForResult(nextScreen, 1001);
            } else if (levelList.category.compareTo(AppUtils.colorNumberGameListKey) == 0) {
                Intent nextScreen = new Intent(levelList, GuessQuestion.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putInt("game_type",2);
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                levelList.startActivityForResult(nextScreen, 1001);
            } else if (levelList.category.compareTo(AppUtils.onlyNumberGameListKey) == 0) {
                Intent nextScreen = new Intent(levelList, GuessQuestion.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putInt("game_type",3);
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                levelList.startActivityForResult(nextScreen, 1001);
            } else if (levelList.category.compareTo(AppUtils.guessAlphabetKey) == 0) {
                Intent nextScreen = new Intent(levelList, GuessQuestion.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putInt("game_type",4);
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                levelList.startActivityForResult(nextScreen, 1001);
            } else if (levelList.category.compareTo(AppUtils.sortingNumbersKey) == 0) {
                // The sorting numbers category opens the drag and drop table screen, with no
                // game_type.
                Intent nextScreen = new Intent(levelList, DragDropInTable.class);
                Bundle currentGameAttr = new Bundle();
                currentGameAttr.putString("current_game", game.toJsonString());
                nextScreen.putExtras(currentGameAttr);
                levelList.startActivityForResult(nextScreen, 1001);
            }
        }else{
            //show low balance if amount is not enough
            final Dialog mDialog = new Dialog(levelList.context);
            // The low balance dialog cannot be cancelled with back or an outside tap, so only its
            // two buttons close it.
            mDialog.setContentView(R.layout.low_balance);
            mDialog.setCancelable(false);
            mDialog.show();

            TextView p_btn_cancel = mDialog.findViewById(R.id.p_btn_cancel);
            TextView p_btn_purchase = mDialog.findViewById(R.id.p_btn_purchase);

            // Cancel is handled by LevelDialogCloseListener, which receives the list screen and
            // this dialog.
            ScalePressEffect.applyTo(p_btn_cancel).withClickListener(new LevelDialogCloseListener(levelList,mDialog));

            ScalePressEffect.applyTo(p_btn_purchase).withClickListener(v -> {
                mDialog.dismiss();
                // Offline, the purchase screen is not opened and a no internet toast is shown
                // instead.
                if (AppUtils.isOffline(levelList.context)) {
                    AppUtils.showToast(levelList.context, levelList.getString(R.string.no_internet));
                    return;
                }
                // The purchase screen uses the same request code 1001 as the games.
                levelList.startActivityForResult(new Intent(levelList, Purchase.class), 1001);
            });

        }

    }
}
