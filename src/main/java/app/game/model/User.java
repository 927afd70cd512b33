/*
 * Holds a user's profile, credentials and point total as strings, with guest defaults and a JSON
 * round trip. toJson writes the same keys that loadFromJson reads, so its output can be passed
 * back to the string constructor.
 */
package app.game.model;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String firstName;
    public String surname;
    public String lastName;
    public String middleName;
    public String email;
    public String password;
    public String profileImage;
    public String userId;
    public String totalPoints;

    /**
     * No defaults are set first, so text that cannot be parsed leaves every field null.
     */
    public User(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            loadFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the keys in order and stops at the first missing one, leaving the fields after it
     * unchanged. For example, a missing user_lastname also leaves middleName and totalPoints as
     * they were.
     */
    public final void loadFromJson(JSONObject jsonObject){
        try {
            firstName = jsonObject.getString("user_firstname");
            surname = jsonObject.getString("user_surname");
            email = jsonObject.getString("user_email");
            password = jsonObject.getString("user_password");
            profileImage = jsonObject.getString("user_profile_image");
            userId = jsonObject.getString("user_id");
            lastName = jsonObject.getString("user_lastname");
            middleName = jsonObject.getString("user_middlename");
            totalPoints = jsonObject.getString("user_total_points");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guest values for a user who has not signed in; the point total starts at "10".
     */
    public User(){
        firstName = "Guest";
        surname = "Guest";
        lastName = "Guest";
        middleName = "Guest";
        email = "guest@mail.example";
        password = "guest";
        profileImage = "";
        userId = "";
        totalPoints = "10";
    }


    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_firstname", firstName);
            jsonObject.put( "user_surname", surname);
            jsonObject.put( "user_email", email);
            jsonObject.put( "user_password", password);
            jsonObject.put("user_profile_image", profileImage);
            jsonObject.put( "user_id", userId);
            jsonObject.put( "user_lastname", lastName);
            jsonObject.put( "user_middlename", middleName);
            jsonObject.put( "user_total_points", totalPoints);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();


    }

}
