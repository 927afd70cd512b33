package app.game.model;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The JSON form the level lists are stored in. */
public class GameInfoTest {

    /** A stored list is wrapped under its own name and reads back empty, not null, under another. */
    @Test
    public void storedListReadsBackEmptyUnderAnotherName() {
        GameInfo g = new GameInfo();
        // Wrapped under "k"; "other" has no entry, so the read gives an empty list.
        String json = g.listToJson(g.buildGuessLevels(), "k");
        assertTrue(g.parseList(json, "other").isEmpty());
    }
}
