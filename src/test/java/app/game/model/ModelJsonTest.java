package app.game.model;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** User and AdsConfig JSON: what is stored reads back, and the server's form parses. */
public class ModelJsonTest {

    @Test
    public void userReadsBackWhatItWritesAndStopsAtAMissingKey() throws Exception {
        User guest = new User();
        guest.totalPoints = "37";
        User read = new User(guest.toJson());
        assertEquals("Guest", read.firstName);
        assertEquals("guest@mail.example", read.email);
        assertEquals("37", read.totalPoints);

        JSONObject partial = new JSONObject(guest.toJson());
        partial.remove("user_password");
        User cut = new User(partial.toString());
        assertEquals("guest@mail.example", cut.email);
        assertNull(cut.totalPoints);
    }

    @Test
    public void adsConfigReadsBackAndParsesTheServersNestedUnits() throws Exception {
        AdsConfig config = new AdsConfig();
        config.googleBanner.markClicked();
        AdsConfig read = new AdsConfig(config.toJson());
        assertEquals("1", read.googleBanner.isUserClicked);
        assertEquals(config.unityRewards.adsId, read.unityRewards.adsId);

        // The server sends each unit as a JSON object, not as a string.
        JSONObject server = new JSONObject(config.toJson());
        for (String unit : new String[]{"google_banner", "google_interestial", "google_rewards", "fb_banner",
                "fb_interestial", "fb_rewards", "unity_banner", "unity_interestial", "unity_rewards"}) {
            server.put(unit, new JSONObject(server.getString(unit)));
        }
        server.getJSONObject("fb_rewards").put("counter_to_show", "4");
        AdsConfig parsed = new AdsConfig(server.toString());
        assertEquals("4", parsed.fbRewards.counterToShow);
        assertEquals("1", parsed.googleBanner.isUserClicked);
    }
}
