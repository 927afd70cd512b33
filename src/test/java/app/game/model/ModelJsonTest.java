/*
 * Builds a default User's JSON, removes the password key and reads it back: the email, read before
 * that key, keeps its value, and the points, read after it, stay null.
 */
package app.game.model;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** User JSON: the read stops at the first missing key. */
public class ModelJsonTest {

    @Test
    public void userReadStopsAtAMissingKeyAndKeepsWhatItReadBefore() throws Exception {
        JSONObject partial = new JSONObject(new User().toJson());
        partial.remove("user_password");
        User cut = new User(partial.toString());
        assertEquals("guest@mail.example", cut.email);
        assertNull(cut.totalPoints);
    }
}
