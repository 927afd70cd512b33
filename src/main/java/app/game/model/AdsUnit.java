/*
 * Holds one ad slot's settings and click state as strings, along with the timing logic around a
 * user click. markClicked records the click time, and getStatus reports either availability or the
 * time left in the reset window. resetIfExpired clears the click and the counter once that window
 * has passed, and incrementCounter advances currentCounter. Times are epoch milliseconds and
 * resetTime is in minutes, both parsed from text on each call, so non-numeric values make these
 * methods throw NumberFormatException.
 */
package app.game.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsUnit {
    public String type;
    public String isOn;
    public String adsId;
    public String isUserClicked;
    public String counterToShow;
    public String resetCounter;
    public String resetTime;
    public String lastClickedTime;
    public String currentCounter;

    // Constructor
    public AdsUnit(JSONObject jsonObject){
        try {
            type = jsonObject.getString("type");
            isOn = jsonObject.getString("is_on");
            adsId = jsonObject.getString("ads_id");
            isUserClicked = jsonObject.getString("is_user_clicked");
            counterToShow = jsonObject.getString("counter_to_show");
            resetCounter = jsonObject.getString("reset_counter");
            resetTime = jsonObject.getString("reset_time");
            lastClickedTime = jsonObject.getString("last_clicked_time");
            currentCounter = jsonObject.getString("current_counter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * With lastClickedTime "0" and resetTime "0", the first resetIfExpired call on a default unit
     * resets it.
     */
    public AdsUnit() {
        type = "";
        isOn = "0";
        adsId = "";
        isUserClicked = "0";
        counterToShow = "0";
        resetCounter = "0";
        resetTime = "0";
        lastClickedTime = "0";
        currentCounter = "0";
    }

    public void incrementCounter(){
        // Parses, adds one and stores the result back as text, so "3" becomes "4".
        String valueCounter = Integer.parseInt(currentCounter)+1 + "";
        currentCounter = valueCounter;
    }

    public void resetIfExpired(){
        long cTime = Long.parseLong(lastClickedTime);
        // resetTime is in minutes, so "30" gives 1,800,000 ms.
        long rTime = Long.parseLong(resetTime)*60*1000;
        long nTime = System.currentTimeMillis();
        // The comparison is strict, so a reset happens only after the window has fully passed.
        // lastClickedTime then restarts from now, and the next window is measured from this reset.
        if((cTime+rTime) < nTime){
            isUserClicked = "0";
            lastClickedTime = nTime+ "";
            currentCounter = "0";
        }
    }

    public void markClicked(){
        isUserClicked = "1";
        lastClickedTime = System.currentTimeMillis() + "";
    }

    public String getStatus(){
        // Any isUserClicked value other than "0" counts as clicked and goes on to the timing
        // check.
        if(isUserClicked.compareTo("0")==0){
            return "Available";
        }
        long cTime = Long.parseLong(lastClickedTime);
        long rTime = Long.parseLong(resetTime)*60*1000;
        long nTime = System.currentTimeMillis();

        long newTimeOfReset = cTime + rTime;

        // Example: with resetTime "30" and a click 605,000 ms ago, diff is 1,195,000 ms. That
        // gives 0 hours, then 19 minutes with 55,000 ms left, then 55 seconds, so the result is
        // "Available after 0H 19M 55S " with a trailing space.
        if(nTime  < newTimeOfReset ) {
            long diff = newTimeOfReset - nTime;
            String hour = (int) (diff / (60 * 60 * 1000)) + "H ";
            diff -= (int) (diff / (60 * 60 * 1000)) * 60 * 60 * 1000;
            String minutes = (int) (diff / (60 * 1000)) + "M " ;
            diff -= (int) (diff / (60 * 1000)) * 60 * 1000;
            String seconds = (int) (diff / 1000) + "S ";
            return "Available after " + hour + minutes + seconds;
        }
        // A clicked unit whose window has passed but that resetIfExpired has not yet cleared
        // returns an empty string, not "Available".
        return "";
    }

    @Override
    public String toString() {
        return "AdsUnitModel{" +
                "is_on='" + isOn + '\'' +
                ", ads_id='" + adsId + '\'' +
                ", is_user_clicked='" + isUserClicked + '\'' +
                ", counter_to_show='" + counterToShow + '\'' +
                ", current_counter='" + currentCounter + '\'' +
                ", reset_counter='" + resetCounter + '\'' +
                ", reset_time='" + resetTime + '\'' +
                ", last_clicked_time='" + lastClickedTime + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Returns a string, not a JSONObject. AdsConfig stores this string as a value and parses it
     * back in loadFromJson.
     */
    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("is_on", isOn);
            jsonObject.put( "ads_id", adsId);
            jsonObject.put("is_user_clicked", isUserClicked);
            jsonObject.put("counter_to_show", counterToShow);
            jsonObject.put( "reset_counter", resetCounter);
            jsonObject.put("reset_time", resetTime);
            jsonObject.put( "last_clicked_time", lastClickedTime);
            jsonObject.put( "current_counter", currentCounter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }


}
