/*
 * Starts a paid game level from the game list. The clicked item's typeId picks which stored level
 * list to parse and which screen to open, and its resultStatus is read as the 1-based number of
 * the level to play. The level's chargePoints are taken from the user's points and the new total
 * is saved before the game screen starts. When the points do not cover the price, a low-balance
 * dialog offers cancel or purchase instead.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvovio.braingame.DragDropInTable;
import com.renvovio.braingame.GuessQuestion;
import com.renvovio.braingame.MathQuestion;
import com.renvovio.braingame.R;

import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.game.model.GameInfo;

import java.util.ArrayList;

public class GameStartClickListener implements View.OnClickListener
{
	public final Dialog dialog;
	public final GameListFragment controller;
	public final GameInfo item;
	
	public GameStartClickListener(GameListFragment controller, Dialog dialog, GameInfo item)
	{
		this.controller = controller;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		// Both values are stored as strings, so a non-numeric typeId or resultStatus throws
		// NumberFormatException here.
		int gameType = Integer.parseInt(item.typeId);
		int levelNo = Integer.parseInt(item.resultStatus);
		ArrayList<GameInfo> levels = new ArrayList<>();
		if (gameType == 1)
		{
			// Each type reads its own JSON list from preferences, with an empty string passed when
			// nothing is stored under that key.
			levels = item.parseList(controller.prefs.getValue(AppUtils.gameListKey, ""), AppUtils.gameListKey);
		}
		else if (gameType == 2)
		{
			levels = item.parseList(controller.prefs.getValue(AppUtils.onlyNumberGameListKey, ""), AppUtils.onlyNumberGameListKey);
		}
		else if (gameType == 3)
		{
			levels = item.parseList(controller.prefs.getValue(AppUtils.colorGameListKey, ""), AppUtils.colorGameListKey);
		}
		else if (gameType == 4)
		{
			levels = item.parseList(controller.prefs.getValue(AppUtils.colorNumberGameListKey, ""), AppUtils.colorNumberGameListKey);
		}
		else if (gameType == 5)
		{
			levels = item.parseList(controller.prefs.getValue(AppUtils.guessAlphabetKey, ""), AppUtils.guessAlphabetKey);
		}
		else if (gameType == 6)
		{
			levels = item.parseList(controller.prefs.getValue(AppUtils.sortingNumbersKey, ""), AppUtils.sortingNumbersKey);
		}
		// Level numbers start at 1, so resultStatus "3" selects index 2 of the parsed list.
		GameInfo level = levels.get(levelNo - 1);
		int price = Integer.parseInt(level.chargePoints);
		// coins left after paying for the level
		int balance = Integer.parseInt(controller.pointsData.totalPoints) - price;
		// Worked example: 50 points and a price of 20 leave 30, which is stored, and the level
		// opens. A price of exactly 50 leaves 0 and still opens. A price of 60 gives -10 and shows
		// the low-balance dialog.
		if (balance >= 0)
		{
			controller.pointsData.totalPoints = balance + "";
			// The reduced total is written to preferences before any game screen starts.
			controller.prefs.putValue(AppUtils.userDataKey, controller.pointsData.toJson());
			if (gameType == 1)
			{
				// Every branch starts its screen with request code 1001 and passes the level as
				// JSON under current_game, so results come back to the fragment's
				// onActivityResult.
				Intent intent = new Intent(controller.context, MathQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
			else if (gameType == 2)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				// Guess games share one screen, and the list types map to its game_type as 2 to 3,
				// 3 to 1, 4 to 2 and 5 to 4.
				bundle.putInt("game_type", 3);
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
			else if (gameType == 3)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 1);
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
			else if (gameType == 4)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 2);
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
			else if (gameType == 5)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 4);
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
			else if (gameType == 6)
			{
				Intent intent = new Intent(controller.context, DragDropInTable.class);
				Bundle bundle = new Bundle();
				bundle.putString("current_game", level.toJsonString());
				intent.putExtras(bundle);
				controller.startActivityForResult(intent, 1001);
			}
		}
		else
		{
			Dialog lowBalanceDialog = new Dialog(controller.getActivity());
			lowBalanceDialog.setContentView(R.layout.low_balance);
			// Not cancelable, so back presses and outside taps do not close it; its two buttons
			// get the listeners below.
			lowBalanceDialog.setCancelable(false);
			lowBalanceDialog.show();
			TextView cancelButton = lowBalanceDialog.findViewById(R.id.p_btn_cancel);
			TextView purchaseButton = lowBalanceDialog.findViewById(R.id.p_btn_purchase);
			ScalePressEffect.applyTo(cancelButton).withClickListener(new LowBalanceCancelListener(controller, lowBalanceDialog));
			ScalePressEffect.applyTo(purchaseButton).withClickListener(new LowBalancePurchaseListener(controller, lowBalanceDialog));
		}
	}
}
