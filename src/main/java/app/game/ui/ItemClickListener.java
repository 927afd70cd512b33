/*
 * Click listener that closes the item dialog and asks the fragment's callback to open the level
 * list for the item's game type.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import app.game.model.GameInfo;

public class ItemClickListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final GameListFragment controller;
		public final GameInfo item;
		
		public ItemClickListener(GameListFragment controller, Dialog dialog, GameInfo item)
		{
			this.controller = controller;
			this.dialog = dialog;
			this.item = item;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			// typeId is a string, so a non-numeric value throws NumberFormatException.
			int gameType = Integer.parseInt(item.typeId);
			controller.callback.openLevelList(gameType);
		}
}
