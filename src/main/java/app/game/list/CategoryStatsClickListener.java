/*
 * Opens a modal statistics dialog for one category entry when its row is tapped. It builds the
 * dialog from the fragment's activity and fills the name, counts and rating from the GameInfo. It
 * also wires four buttons to listeners from app.game.ui, which play, view, dismiss or share the
 * stats panel. The dialog is not cancelable, so closing it is left to those button listeners.
 */
package app.game.list;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.braingame.R;

import app.game.model.GameInfo;
import app.game.ui.DialogDismissListener;
import app.game.ui.GameStartClickListener;
import app.game.ui.ItemClickListener;
import app.game.ui.GameListFragment;
import app.game.ui.ScreenshotClickListener;
import app.ui.press.ScalePressEffect;

public class CategoryStatsClickListener implements View.OnClickListener {
    public final GameListFragment fragment;
    public final GameInfo stats;

    public CategoryStatsClickListener(CategoryAdapter.CategoryViewHolder holder, GameListFragment fragment, GameInfo stats){
        this.fragment = fragment;
        this.stats = stats;
    }

    @Override
    public void onClick(View view){
        GameInfo info = stats;

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.setContentView(R.layout.game_category_stats);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // The animation style is set on the window attributes before show(), so the window opens
        // with it.
        layoutParams.windowAnimations = R.style.dialog_animation;
        dialog.show();

        TextView gameName = dialog.findViewById(R.id.game_name);
        TextView gameWinPercentage = dialog.findViewById(R.id.game_win_percentage);
        TextView gameTotalPlayed = dialog.findViewById(R.id.game_total_played);
        TextView gameTotalWin = dialog.findViewById(R.id.game_total_win);
        TextView gameTotalLoose = dialog.findViewById(R.id.game_total_loose);
        TextView gameResultStatus = dialog.findViewById(R.id.game_result_status);

        gameName.setText(info.name);
        gameWinPercentage.setText(info.winPercentage);
        gameTotalPlayed.setText(info.totalPlayed);
        gameTotalWin.setText(info.totalWin);
        gameTotalLoose.setText(info.totalLoose);
        // The result-status field shows secondDigit, while the last-play button label below uses
        // resultStatus.
        gameResultStatus.setText(info.secondDigit);

        LinearLayout[] starLayouts = new LinearLayout[6];

        starLayouts[0] = dialog.findViewById(R.id.col3_rating_0);
        starLayouts[1] = dialog.findViewById(R.id.col3_rating_1);
        starLayouts[2] = dialog.findViewById(R.id.col3_rating_2);
        starLayouts[3] = dialog.findViewById(R.id.col3_rating_3);
        starLayouts[4] = dialog.findViewById(R.id.col3_rating_4);
        starLayouts[5] = dialog.findViewById(R.id.col3_rating_5);

        for (int i = 0; i < 6; i++) {
            starLayouts[i].setVisibility(View.GONE);
        }

        // Same rule as the list row: firstDigit must parse to 0 through 5, which picks the single
        // visible col3 rating layout.
        int starsCount = Integer.parseInt(info.firstDigit);
        starLayouts[starsCount].setVisibility(View.VISIBLE);

        TextView btnLastPlay = dialog.findViewById(R.id.btn_last_play);
        TextView btnView = dialog.findViewById(R.id.btn_view);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        // %s takes resultStatus as text; for example, "7" gives "Play last played game ( 7 )".
        btnLastPlay.setText(String.format("Play last played game ( %s )", info.resultStatus));

        // The play and view listeners get both the dialog and the entry, while the cancel listener
        // gets only the dialog.
        ScalePressEffect.applyTo(btnLastPlay).withClickListener(new GameStartClickListener(fragment, dialog, info));
        ScalePressEffect.applyTo(btnView).withClickListener(new ItemClickListener(fragment, dialog, info));
        ScalePressEffect.applyTo(btnCancel).withClickListener(new DialogDismissListener(fragment, dialog));

        TextView btnShare = dialog.findViewById(R.id.btn_share);
        LinearLayout categoryStats = dialog.findViewById(R.id.category_stats);

        // The share listener is given the category_stats layout rather than the dialog itself.
        ScalePressEffect.applyTo(btnShare).withClickListener(new ScreenshotClickListener(fragment, categoryStats));

    }
}
