/*
 * Holds the ad settings for three ad providers, each with a banner, an interstitial and a rewards
 * slot stored as an AdsUnit, plus a few top-level string settings. The no-argument constructor
 * fills built-in defaults, while the string constructor and loadFromJson replace them from JSON,
 * and toJson writes the same keys back out. Each nested unit is written as a JSON string rather
 * than a nested object, and loadFromJson parses that string again, so toJson output can be passed
 * straight back to the string constructor. All values, including numbers and flags, are kept as
 * strings.
 */
package app.game.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsConfig {

    public String pageName;
    public String isTesting;
    public String rewardPointUnity;
    public String unityGameId;

    // Google Ads
    public AdsUnit googleBanner;
    public AdsUnit googleInterstitial;
    public AdsUnit googleRewards;
    // FB Ads
    public AdsUnit fbBanner;
    public AdsUnit fbInterstitial;
    public AdsUnit fbRewards;
    // Unity Ads
    public AdsUnit unityBanner;
    public AdsUnit unityInterstitial;
    public AdsUnit unityRewards;

    /**
     * Each configured unit gets the same reset settings, resetCounter "10" and resetTime "30"
     * (which AdsUnit reads as minutes), and its own counterToShow, from "1" for googleBanner up to
     * "16" for unityRewards. Because lastClickedTime starts at construction time,
     * AdsUnit.resetIfExpired changes nothing for the first 30 minutes.
     */
    public AdsConfig() {
        pageName = "";
        isTesting = "1";
        rewardPointUnity = "5";
        unityGameId = "UNITY_GAME_ID";

        googleBanner = new AdsUnit();
        googleBanner.adsId = "ca-app-pub-3940256099942544/6300978111";
        googleBanner.isOn = "1";
        googleBanner.isUserClicked = "0";
        googleBanner.counterToShow = "1";
        googleBanner.currentCounter = "0";
        googleBanner.resetCounter = "10";
        googleBanner.resetTime = "30";
        // Stored as epoch milliseconds in text form, which AdsUnit parses with Long.parseLong.
        googleBanner.lastClickedTime = System.currentTimeMillis()+ "";

        googleInterstitial = new AdsUnit();
        googleInterstitial.adsId = "ca-app-pub-3940256099942544/1033173712";
        googleInterstitial.isOn = "1";
        googleInterstitial.isUserClicked = "0";
        googleInterstitial.counterToShow = "2";
        googleInterstitial.currentCounter = "0";
        googleInterstitial.resetCounter = "10";
        googleInterstitial.resetTime = "30";
        googleInterstitial.lastClickedTime = System.currentTimeMillis()+ "";

        googleRewards = new AdsUnit();
        googleRewards.adsId = "ca-app-pub-3940256099942544/5224354917";
        googleRewards.isOn = "1";
        googleRewards.isUserClicked = "0";
        googleRewards.counterToShow = "4";
        googleRewards.currentCounter = "0";
        googleRewards.resetCounter = "10";
        googleRewards.resetTime = "30";
        googleRewards.lastClickedTime = System.currentTimeMillis()+ "";

        fbBanner = new AdsUnit();
        fbBanner.adsId = "FB_BANNER_PLACEMENT_ID";
        fbBanner.isOn = "1";
        fbBanner.isUserClicked = "0";
        fbBanner.counterToShow = "6";
        fbBanner.currentCounter = "0";
        fbBanner.resetCounter = "10";
        fbBanner.resetTime = "30";
        fbBanner.lastClickedTime = System.currentTimeMillis()+ "";

        fbInterstitial = new AdsUnit();
        fbInterstitial.adsId = "FB_INTERSTITIAL_PLACEMENT_ID";
        fbInterstitial.isOn = "1";
        fbInterstitial.isUserClicked = "0";
        fbInterstitial.counterToShow = "8";
        fbInterstitial.currentCounter = "0";
        fbInterstitial.resetCounter = "10";
        fbInterstitial.resetTime = "30";
        fbInterstitial.lastClickedTime = System.currentTimeMillis()+ "";

        // fbRewards keeps only AdsUnit's no-argument defaults, so unlike the other units its isOn,
        // counters and times are all "0".
        fbRewards = new AdsUnit();

        unityBanner = new AdsUnit();
        unityBanner.adsId = "brain_home_banner";
        unityBanner.isOn = "1";
        unityBanner.isUserClicked = "0";
        unityBanner.counterToShow = "12";
        unityBanner.currentCounter = "0";
        unityBanner.resetCounter = "10";
        unityBanner.resetTime = "30";
        unityBanner.lastClickedTime = System.currentTimeMillis()+ "";

        unityInterstitial = new AdsUnit();
        unityInterstitial.adsId = "Home_1";
        unityInterstitial.isOn = "1";
        unityInterstitial.isUserClicked = "0";
        unityInterstitial.counterToShow = "14";
        unityInterstitial.currentCounter = "0";
        unityInterstitial.resetCounter = "10";
        unityInterstitial.resetTime = "30";
        unityInterstitial.lastClickedTime = System.currentTimeMillis()+ "";

        unityRewards = new AdsUnit();
        unityRewards.adsId = "rewardedVideo";
        unityRewards.isOn = "1";
        unityRewards.isUserClicked = "0";
        unityRewards.counterToShow = "16";
        unityRewards.currentCounter = "0";
        unityRewards.resetCounter = "10";
        unityRewards.resetTime = "30";
        unityRewards.lastClickedTime = System.currentTimeMillis()+ "";


    }

    /**
     * Replaces every field from a JSON object whose keys match those written by toJson. The
     * getString calls run in order and the first missing key throws. Fields read before that point
     * keep their new values, later ones keep whatever they held before, and the exception is
     * printed, not rethrown.
     */
    public final void loadFromJson(JSONObject jsonObject){
        try {
            pageName = jsonObject.getString("page_name");
            isTesting = jsonObject.getString("is_testing");
            rewardPointUnity = jsonObject.getString("reward_point_unity");
            unityGameId = jsonObject.getString("unity_game_id");

            // Google Ads
            googleBanner = new AdsUnit(new JSONObject(jsonObject.getString("google_banner")));
            // The "interestial" key spellings must stay identical to those in toJson, or a round
            // trip loses these units.
            googleInterstitial = new AdsUnit(new JSONObject(jsonObject.getString("google_interestial")));
            googleRewards = new AdsUnit(new JSONObject(jsonObject.getString("google_rewards")));

            // facebook
            fbBanner = new AdsUnit(new JSONObject(jsonObject.getString("fb_banner")));
            fbInterstitial = new AdsUnit(new JSONObject(jsonObject.getString("fb_interestial")));
            fbRewards = new AdsUnit(new JSONObject(jsonObject.getString("fb_rewards")));

            // Unity
            unityBanner = new AdsUnit(new JSONObject(jsonObject.getString("unity_banner")));
            unityInterstitial = new AdsUnit(new JSONObject(jsonObject.getString("unity_interestial")));
            unityRewards = new AdsUnit(new JSONObject(jsonObject.getString("unity_rewards")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No defaults are set before parsing. If the text is not valid JSON, every field stays null.
     * If it is valid but a key is missing, the fields after that key stay null.
     */
    public AdsConfig(String jsonString){
        try {
            loadFromJson(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the text form that the string constructor reads. Each unit's toJson returns a
     * string, so units appear as quoted JSON text inside the outer object. Every unit field must
     * be non-null here, because a null one makes its toJson call throw NullPointerException, which
     * the JSONException catch does not handle.
     */
    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name",pageName);
            jsonObject.put("is_testing",isTesting);
            jsonObject.put("reward_point_unity",rewardPointUnity);
            jsonObject.put("unity_game_id",unityGameId);

            // Google Ads
            jsonObject.put("google_banner",googleBanner.toJson());
            jsonObject.put("google_interestial",googleInterstitial.toJson());
            jsonObject.put("google_rewards",googleRewards.toJson());

            // facebook
            jsonObject.put("fb_banner",fbBanner.toJson());
            jsonObject.put("fb_interestial",fbInterstitial.toJson());
            jsonObject.put("fb_rewards",fbRewards.toJson());

            // Unity
            jsonObject.put("unity_banner",unityBanner.toJson());
            jsonObject.put("unity_interestial",unityInterstitial.toJson());
            jsonObject.put("unity_rewards",unityRewards.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
