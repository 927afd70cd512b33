package app.game.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvovio.braingame.R;

import app.game.model.User;
import app.util.AppUtils;
import app.util.PrefStore;

/**
 * Spins the daily wheel once: a random slot is chosen, the wheel turns to it, its value is shown and
 * credited to the user's points, and the hidden cancel button appears as the way out.
 */
public class WheelSpinClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView resultText;
    public final ImageView wheel;
    public final TextView spinButton;
    public final TextView cancelButton;

    public WheelSpinClickListener(Context context, TextView resultText, ImageView wheel, TextView spinButton, TextView cancelButton) {
        this.context = context;
        this.resultText = resultText;
        this.wheel = wheel;
        this.spinButton = spinButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onClick(View v) {
        // The drawn index picks the slot whose text is both shown and added to the points, so
        // every slot must hold a whole number.
        int slot = DailyBonus.RANDOM.nextInt(DailyBonus.WheelSlots.length);
        String value = DailyBonus.WheelSlots[slot];
        // Slot 0 is at the top; each slot takes an equal share of the turn, and the wheel turns
        // back so the chosen slot comes under the pointer.
        wheel.animate().rotation(360f * 3 - slot * 360f / DailyBonus.WheelSlots.length).setDuration(3000).start();
        resultText.setText(value);
        // Disabled so a second click cannot spin and credit again.
        spinButton.setEnabled(false);
        DailyBonus.spinCount++;

        PrefStore prefs = PrefStore.getInstance(context);
        // Read again from storage so the credit adds to the saved total; it is written back before
        // the page is updated.
        User user = new User(prefs.getValue(AppUtils.userDataKey, ""));
        user.totalPoints = (Integer.parseInt(user.totalPoints) + Integer.parseInt(value)) + "";
        prefs.putValue(AppUtils.userDataKey, user.toJson());
        // The home page keeps its own copy of the points, which it shows and charges from.
        Fragment page = context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) : null;
        if (page instanceof GameListFragment) {
            ((GameListFragment) page).pointsData = user;
            ((GameListFragment) page).pointsText.setText(user.totalPoints);
        }

        cancelButton.setVisibility(View.VISIBLE);
    }
}
