/*
 * Decides when to offer the daily bonus wheel and builds its dialog. checkDailyBonus keeps the
 * time of the last offer in the "dailybonus" preferences and calls showWheelDialog on first launch
 * or once a full day has passed. The dialog hands spinning to WheelSpinClickListener and closing
 * to BonusDialogDismissListener.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovio.braingame.R;

import app.ui.press.ScalePressEffect;

import java.util.Random;

public class DailyBonus {

    /**
     * 37 labels, holding 0 through 36 once each, in wheel order.
     */
    public static final String[] WheelSlots = {"32","15","19",
            "4","21","2","25","17","34",
            "6","27","13","36","11",
            "30","8","23","10","5",
            "24","16","33","1","20",
            "14","31","9","22","18",
            "29","7","28","12","35",
            "3","26","0"};
    public static final Random RANDOM = new Random();
    /**
     * Static, so one value is shared by every wheel dialog in the process.
     */
    public static int spinCount = 0;

    public static void checkDailyBonus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("dailybonus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        long saved = preferences.getLong("dailybonus_date_firstlaunch", 0);

        // No stored time means first launch, so the wheel is shown and now is saved; the one-day
        // check below then fails, so only one dialog opens.
        if (saved == 0) {
            saved = System.currentTimeMillis();
            editor.putLong("dailybonus_date_firstlaunch", saved);
            showWheelDialog(context);
        }

        // 86400000 milliseconds in a day
        long date = saved + (86400000);
        // Example: an offer stored at time T is shown again at T + 86400000 ms or later, and the
        // stored time then moves to now.
        if (System.currentTimeMillis() >= date) {
            showWheelDialog(context);
            editor.putLong("dailybonus_date_firstlaunch", System.currentTimeMillis());
        }

        // Both branches only stage edits; apply writes them together, asynchronously.
        editor.apply();
    }

    public static void showWheelDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.daily_reward_wheel);
        // Back presses and outside taps cannot close it; the cancel button starts hidden and is
        // handed to the spin listener.
        dialog.setCancelable(false);
        dialog.show();

        final TextView spinBtn = dialog.findViewById(R.id.spinBtn);
        final TextView resultText = dialog.findViewById(R.id.resultTv);
        resultText.setText(R.string.spin_message);

        final ImageView wheel = dialog.findViewById(R.id.wheel);

        final TextView cancel = dialog.findViewById(R.id.cancelBtn);
        cancel.setVisibility(View.GONE);
        ScalePressEffect.applyTo(cancel).withClickListener(new BonusDialogDismissListener(dialog));

        ScalePressEffect.applyTo(spinBtn).withClickListener(new WheelSpinClickListener(context, resultText, wheel, spinBtn, cancel));
    }
}
