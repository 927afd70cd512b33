/*
 * Opens a modal statistics dialog for one level when its row is tapped. It takes its context,
 * strings and current category from the LevelList. It fills the results and the level's settings
 * from the GameInfo and shows a star rating based on the win percentage. Play, share and cancel
 * buttons are wired to listeners from app.game.ui. The dialog is not cancelable, so closing it is
 * left to those listeners.
 */
package app.game.list;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.braingame.LevelList;
import com.renvovio.braingame.R;

import app.game.model.GameInfo;
import app.game.ui.DismissDialogListener;
import app.game.ui.GameLaunchListener;
import app.game.ui.ShareScreenshotListener;
import app.ui.press.ScalePressEffect;

public class LevelStatsClickListener implements View.OnClickListener {
    public final GameInfo stats;
    public final LevelList list;

    public LevelStatsClickListener(LevelAdapter.LevelViewHolder holder, LevelList activity, GameInfo stats) {
        this.list = activity;
        this.stats = stats;
    }

    @Override
    public void onClick(View view){
        LevelList local = this.list;
        GameInfo info = this.stats;
        // Built from the LevelList's context field rather than from the clicked view's context.
        Dialog dialog = new Dialog(local.context);
        dialog.setContentView(R.layout.game_level_stats);
        dialog.setCancelable(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

        // Set before show(), so the window opens with this animation style.
        attributes.windowAnimations = R.style.dialog_animation;
        dialog.show();

        TextView txtLevel = dialog.findViewById(R.id.txt_level);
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
        // Unlike the category dialog, this one shows resultStatus in the result-status field.
        gameResultStatus.setText(info.resultStatus);

        TextView category = dialog.findViewById(R.id.txt_category);
        TextView numberOf = dialog.findViewById(R.id.txt_number_of);
        TextView difficulty = dialog.findViewById(R.id.txt_diffulty);
        TextView question_time = dialog.findViewById(R.id.txt_question_time);
        TextView answer_time = dialog.findViewById(R.id.txt_answer_time);
        TextView required_points = dialog.findViewById(R.id.txt_required_points);
        TextView gain_points = dialog.findViewById(R.id.txt_gain_points);

        // gameCategory picks the category label: 1 to 5 come from string resources and 6 is
        // literal text. Any other value leaves the text the layout already has.
        if (local.gameCategory == 1) {
            category.setText(local.getString(R.string.math_calculations));
        } else if (local.gameCategory == 2) {
            category.setText(local.getString(R.string.remember_number));
        } else if (local.gameCategory == 3) {
            category.setText(local.getString(R.string.remember_color));
        } else if (local.gameCategory == 4) {
            category.setText(local.getString(R.string.Remember_Color_And_Number));
        } else if (local.gameCategory == 5) {
            category.setText(local.getString(R.string.remember_alphabet));
        } else if (local.gameCategory == 6) {
            category.setText("Sorting Numbers");
        }

        // numberOf shows the entry's name, the same value as gameName above.
        numberOf.setText(info.name);
        difficulty.setText(info.level);

        // Category 1 shows a fixed note in place of a question time. Every other category shows
        // secondDigit as milliseconds, for example "1500 milliseconds".
        if (local.gameCategory != 1) {
            question_time.setText(String.format("%s milliseconds", info.secondDigit));
        } else {
            question_time.setText(String.format("Time included in question time"));
        }

        // Each value is inserted as text by %s; for example, a time of "5" becomes "5 Sec(s)".
        answer_time.setText(String.format("%s Sec(s)", info.time));
        required_points.setText(String.format("%s Point(s)", info.chargePoints));
        gain_points.setText(String.format("%s Point(s)", info.winPoints));

        // Numbers under 10 get a leading zero, so "3" shows as "03". typeId must parse as an
        // integer.
        if (Integer.parseInt(info.typeId) < 10) {
            txtLevel.setText("0" + info.typeId);
        } else {
            txtLevel.setText(info.typeId);
        }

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
        // Same star rule as the list row: winPercentage / 20 with integer division, or 0 when it
        // doesn't parse. For example, "40" gives 2. The result must end up in 0 through 5.
        int starsCount = 0;

        try {
            starsCount = Integer.parseInt(info.winPercentage) / 20;
        } catch (Exception e) {
        }

        starLayouts[starsCount].setVisibility(View.VISIBLE);

        TextView btnPlay = dialog.findViewById(R.id.btn_play);
        TextView btnShare = dialog.findViewById(R.id.btn_share);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout levelStats = dialog.findViewById(R.id.level_stats);

        // Play gets the dialog and the entry, share gets only the level_stats layout, and cancel
        // gets only the dialog.
        ScalePressEffect.applyTo(btnPlay).withClickListener(new GameLaunchListener(local, dialog, info));
        ScalePressEffect.applyTo(btnShare).withClickListener(new ShareScreenshotListener(local, levelStats));
        ScalePressEffect.applyTo(btnCancel).withClickListener(new DismissDialogListener(local, dialog));
    }
}
