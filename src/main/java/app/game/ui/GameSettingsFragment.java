/*
 * Builds a settings screen from PrefStore once the activity exists. The user record and the ad
 * config are parsed from stored JSON, and each change is written straight back. onActivityCreated
 * wires the reset button and the sound checkbox; when the device is online, loadAds raises and
 * expires the ad counters, saves them, and starts at most one banner and at most one full-screen
 * ad. The listener classes receive this fragment, which gives them its public fields and methods,
 * and onAttach requires the host to implement OnFragmentInteractionListener.
 */
package app.game.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renvovio.braingame.R;

import app.game.model.AdsConfig;
import app.game.model.AdsUnit;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

/**
 * Settings page: resets the progress of the level lists, turns the sound effects on or off, and
 * runs the ads of the stored "settings" ad config.
 */
public class GameSettingsFragment extends Fragment {

    /**
     * This field is null until onActivityCreated runs; saveSettings, addPoints and loadAds all
     * need it to be set.
     */
    public PrefStore prefs;
    /**
     * Set by loadAds and replaced on each saveSettings call. It stays null when the device is
     * offline, so saveSettings and newRequest must run only after loadAds.
     */
    public AdsConfig config;
    /**
     * Parsed from the user-data preference; addPoints edits totalPoints in place and stores the
     * whole record again.
     */
    public User user;

    public GameSettingsFragment() {
        // Required empty public constructor
    }

    // Saves the config under "settings" and reads it back, so config always matches what is stored.
    public final void saveSettings() {
        prefs.putValue("settings", config.toJson());
        config = new AdsConfig(prefs.getValue("settings", ""));
    }

    public static void addPoints(GameSettingsFragment fragment, int points) {
        // totalPoints is kept as a decimal string, so it is parsed, added to and stored back as
        // text: "120" plus 30 gives "150". A value that is not a number makes parseInt throw
        // before anything is saved.
        int total = Integer.parseInt(fragment.user.totalPoints) + points;
        fragment.user.totalPoints = total + "";
        fragment.prefs.putValue(AppUtils.userDataKey, fragment.user.toJson());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_game_settings, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener interface, which
        // itself declares no methods.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here rather than in the constructor, because getActivity() returns a value only
        // once the fragment is attached.
        prefs = PrefStore.getInstance(getActivity());
        user = new User(prefs.getValue(AppUtils.userDataKey, ""));

        // getView() is set here because onCreateView has already returned the inflated layout.
        TextView resetButton = getView().findViewById(R.id.btn_reset_progress);
        ScalePressEffect.applyTo(resetButton).withClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });

        // The games play their sounds while this is "1", the default.
        CheckBox sound = getView().findViewById(R.id.sound_effect);
        // compareTo(...) == 0 means an exact match, so any stored value other than "1" leaves the
        // box unchecked.
        sound.setChecked(prefs.getValue("SettingEffectSound", "1").compareTo("1") == 0);
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Written on every toggle, so the choice is kept without a separate save step.
                prefs.putValue("SettingEffectSound", checked ? "1" : "0");
            }
        });

        // When the device is offline, no ad is requested and config stays unloaded.
        if (!AppUtils.isOffline(getActivity())) {
            loadAds();
        }
    }

    public final void showResetDialog() {
        Dialog dialog = new Dialog(getActivity());
        // Reuses the low-balance layout; the title, the message and both button labels are
        // overwritten below to make it a reset confirmation.
        dialog.setContentView(R.layout.low_balance);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(R.string.dialog_reset_title);
        ((TextView) dialog.findViewById(R.id.txt_message)).setText(R.string.dialog_reset_message);
        TextView cancel = dialog.findViewById(R.id.p_btn_cancel);
        TextView ok = dialog.findViewById(R.id.p_btn_purchase);
        cancel.setText(R.string.cancel);
        ok.setText(R.string.ok);
        // Each button gets its own listener, which holds this fragment and the dialog, and is
        // wrapped in the scale press effect.
        ScalePressEffect.applyTo(cancel).withClickListener(new SettingsDialogDismissListener(this, dialog));
        ScalePressEffect.applyTo(ok).withClickListener(new ResetProgressClickListener(this, dialog));
    }

    // Same rules as the other pages: one banner, Google before Facebook, and one full-screen ad
    // when its counter reaches counterToShow.
    public final void loadAds() {
        // Reloaded from storage on every call, so the counters start from the last saved values.
        config = new AdsConfig(prefs.getValue("settings", ""));
        // Each full-screen unit's counter goes up by one on each call. resetIfExpired runs after
        // the increment, and saveSettings stores both results before any ad is requested.
        config.googleInterstitial.incrementCounter();
        config.googleRewards.incrementCounter();
        config.fbInterstitial.incrementCounter();
        config.googleInterstitial.resetIfExpired();
        config.googleRewards.resetIfExpired();
        config.fbInterstitial.resetIfExpired();
        // Saving here keeps the counter change even if no ad loads or no ad callback ever arrives.
        saveSettings();

        LinearLayout adsContainer = getView().findViewById(R.id.adsContainer);
        if (config.googleBanner.isOn.compareTo("1") == 0 && config.googleBanner.isUserClicked.compareTo("0") == 0) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(config.googleBanner.adsId);
            adsContainer.addView(adView);
            adView.loadAd(newRequest());
            adView.setAdListener(new SettingsBannerListener(this));
        } else if (config.fbBanner.isOn.compareTo("1") == 0 && config.fbBanner.isUserClicked.compareTo("0") == 0) {
            AdView adView = new AdView(getActivity(), config.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
            adsContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new SettingsFacebookBannerListener(this));
        }

        // isDue needs the counter to equal counterToShow exactly. With counterToShow "3", only a
        // counter of exactly 3 qualifies. The chain stops at the first unit that is due, so at
        // most one full-screen ad loads.
        if (isDue(config.googleInterstitial)) {
            com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(config.googleInterstitial.adsId);
            interstitialAd.loadAd(newRequest());
            // newProgress shows a wait dialog at once, and the listener receives that dialog along
            // with the ad.
            interstitialAd.setAdListener(new SettingsInterstitialListener(this, newProgress(), interstitialAd));
        } else if (isDue(config.googleRewards)) {
            // The rewarded ad is a shared instance obtained from MobileAds, not one built here.
            RewardedVideoAd rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
            rewardedAd.loadAd(config.googleRewards.adsId, newRequest());
            rewardedAd.setRewardedVideoAdListener(new SettingsRewardedVideoListener(this, newProgress(), rewardedAd));
        } else if (isDue(config.fbInterstitial)) {
            InterstitialAd interstitialAd = new InterstitialAd(getActivity(), config.fbInterstitial.adsId);
            // In this branch the listener is set before loadAd; the two Google branches call
            // loadAd first.
            interstitialAd.setAdListener(new SettingsFacebookInterstitialListener(this, newProgress(), interstitialAd));
            interstitialAd.loadAd();
        }
    }

    private static boolean isDue(AdsUnit unit) {
        // isOn and isUserClicked are compared as exact strings, while the counters are parsed, so
        // a counter that is not a number throws NumberFormatException.
        return unit.isOn.compareTo("1") == 0 && unit.isUserClicked.compareTo("0") == 0
                && Integer.parseInt(unit.currentCounter) == Integer.parseInt(unit.counterToShow);
    }

    public final AdRequest newRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Test mode is also a string flag; only "1" adds the test device id from resources.
        if (config.isTesting.compareTo("1") == 0) {
            builder.addTestDevice(getString(R.string.test_device));
        }
        return builder.build();
    }

    public final ProgressDialog newProgress() {
        // The dialog is shown before it is returned, so each caller gets a dialog that is already
        // visible.
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.please_wait));
        progress.show();
        return progress;
    }

    /**
     * Declares no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }
}
