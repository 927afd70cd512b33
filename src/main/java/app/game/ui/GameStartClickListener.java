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

/**
 * Starts the selected level after paying its price in coins, or offers a purchase when coins are
 * short.
 */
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
		// typeId and levelNo must be numeric strings, or parseInt throws NumberFormatException.
		int gameType = Integer.parseInt(item.typeId);
		int levelNo = Integer.parseInt(item.levelNo);
		// Stays empty when the type is not 1 to 6, so the get below throws.
		ArrayList<GameInfo> levels = new ArrayList<>();
		if (gameType == 1)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_MATH_LEVELS, ""), AppUtils.KEY_MATH_LEVELS);
		}
		else if (gameType == 2)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_NUMBER_LEVELS, ""), AppUtils.KEY_NUMBER_LEVELS);
		}
		else if (gameType == 3)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_COLOR_LEVELS, ""), AppUtils.KEY_COLOR_LEVELS);
		}
		else if (gameType == 4)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_COLOR_NUMBER_LEVELS, ""), AppUtils.KEY_COLOR_NUMBER_LEVELS);
		}
		else if (gameType == 5)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_ALPHABET_LEVELS, ""), AppUtils.KEY_ALPHABET_LEVELS);
		}
		else if (gameType == 6)
		{
			levels = item.parseList(controller.preferences.getString(AppUtils.KEY_DRAG_DROP_LEVELS, ""), AppUtils.KEY_DRAG_DROP_LEVELS);
		}
		// levelNo is 1-based; level 1 is index 0. A level number beyond the stored list throws.
		GameInfo level = levels.get(levelNo - 1);
		int price = Integer.parseInt(level.price);
		// coins left after paying for the level
		int balance = Integer.parseInt(controller.user.coins) - price;
		// A zero balance is allowed; the level can use up every coin.
		if (balance >= 0)
		{
			controller.user.coins = balance + "";
			// Coins are saved before the game opens, so the price is already paid if the game is
			// left early.
			controller.preferences.putString(AppUtils.KEY_USER, controller.user.toJson());
			if (gameType == 1)
			{
				Intent intent = new Intent(controller.context, MathQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				// Every game is started with request code 1001.
				controller.a(intent, 1001);
			}
			else if (gameType == 2)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				// The game_type passed on does not match the list type: 2 maps to 3, 3 to 1, 4 to
				// 2 and 5 to 4.
				bundle.putInt("game_type", 3);
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				controller.a(intent, 1001);
			}
			else if (gameType == 3)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 1);
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				controller.a(intent, 1001);
			}
			else if (gameType == 4)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 2);
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				controller.a(intent, 1001);
			}
			else if (gameType == 5)
			{
				Intent intent = new Intent(controller.context, GuessQuestion.class);
				Bundle bundle = new Bundle();
				bundle.putInt("game_type", 4);
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				controller.a(intent, 1001);
			}
			else if (gameType == 6)
			{
				Intent intent = new Intent(controller.context, DragDropInTable.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("current_game", level);
				intent.putExtras(bundle);
				controller.a(intent, 1001);
			}
		}
		else
		{
			Dialog lowBalanceDialog = new Dialog(controller.g());
			lowBalanceDialog.setContentView(R.layout.low_balance);
			// Not cancelable, so the dialog closes only through its two buttons.
			lowBalanceDialog.setCancelable(false);
			lowBalanceDialog.show();
			TextView cancelButton = (TextView) lowBalanceDialog.findViewById(R.id.p_btn_cancel);
			TextView purchaseButton = (TextView) lowBalanceDialog.findViewById(R.id.p_btn_purchase);
			ScalePressEffect.of(cancelButton).setOnClickListener(new LowBalanceCancelListener(controller, lowBalanceDialog));
			ScalePressEffect.of(purchaseButton).setOnClickListener(new LowBalancePurchaseListener(controller, lowBalanceDialog));
		}
	}
}
