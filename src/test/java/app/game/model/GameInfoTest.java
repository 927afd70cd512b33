package app.game.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The level tables the games read, and the JSON form they are stored in. */
public class GameInfoTest {

    final GameInfo g = new GameInfo();

    /**
     * The games find a level by typeId - 1 and the next one by typeId, so ids run 1..n. Each name
     * says what the game shows: a memory game one view per digit of firstDigit, the sorting game
     * firstDigit numbers, the math game the part named by guessType.
     */
    @Test
    public void levelTablesNameWhatTheGamesShow() {
        List<String> levels = Arrays.asList("Beginner", "Medium", "Expert", "Very Expert");
        for (ArrayList<GameInfo> table : Arrays.asList(g.buildNumberLevels(), g.buildColorLevels(), g.buildColorNumberLevels(), g.buildAlphabetLevels())) {
            for (int i = 0; i < table.size(); i++) {
                GameInfo l = table.get(i);
                assertEquals((i + 1) + "", l.typeId);
                assertTrue(l.name, l.name.startsWith(l.firstDigit.length() + " ") && l.firstDigit.matches("9{1,4}"));
                assertTrue(l.level, levels.subList(0, 3).contains(l.level));
            }
        }
        ArrayList<GameInfo> sorting = g.buildSortingLevels();
        for (int i = 0; i < sorting.size(); i++) {
            GameInfo l = sorting.get(i);
            assertEquals((i + 1) + "", l.typeId);
            assertEquals(l.firstDigit + " Numbers", l.name);
            assertTrue(l.firstDigit, Integer.parseInt(l.firstDigit) >= 4 && Integer.parseInt(l.firstDigit) <= 7);
            assertTrue(l.secondDigit, l.secondDigit.equals("1") || l.secondDigit.equals("2"));
        }
        String[] parts = {"First Value Guess", "Second Value Guess", "Result Value Guess", "Random Value Guess"};
        ArrayList<GameInfo> math = g.buildGuessLevels();
        for (int i = 0; i < math.size(); i++) {
            GameInfo l = math.get(i);
            assertEquals((i + 1) + "", l.typeId);
            assertEquals(parts[Integer.parseInt(l.guessType) - 1], l.name);
            assertTrue(l.level, levels.contains(l.level));
        }
    }

    /** A stored list reads back field for field under its own name, and not under another. */
    @Test
    public void storedListsReadBackUnderTheirName() {
        for (ArrayList<GameInfo> table : Arrays.asList(g.buildGuessLevels(), g.buildSortingLevels(), g.buildDefaultGames())) {
            table.get(0).totalWin = "3";
            table.get(0).resultStatus = "Good";
            String json = g.listToJson(table, "k");
            ArrayList<GameInfo> back = g.parseList(json, "k");
            assertEquals(table.size(), back.size());
            for (int i = 0; i < table.size(); i++) {
                assertEquals(table.get(i).toJsonString(), back.get(i).toJsonString());
            }
            assertEquals(table.get(0).toJsonString(), new GameInfo(table.get(0).toJsonString()).toJsonString());
            assertTrue(g.parseList(json, "other").isEmpty());
        }
    }
}
