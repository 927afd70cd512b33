/*
 * Checks BrainDb two ways: the task list a new BrainDb generates, sampled over many runs, and
 * recordProgress on a list read from stored JSON. levelsByType lists the six games' levels in a
 * fixed order, and typeOf finds a task's game by comparing its name with each level's description,
 * so game numbers in the asserts are 1 to 6 in that order. The task helper builds stored entries
 * the way BrainDb reads them.
 */
package app.game.model;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of today's task list: which tasks are chosen and how game results advance them. */
public class BrainDbTest {

    static List<ArrayList<GameInfo>> levelsByType() {
        GameInfo g = new GameInfo();
        List<ArrayList<GameInfo>> types = new ArrayList<>();
        types.add(g.buildGuessLevels());
        types.add(g.buildNumberLevels());
        types.add(g.buildColorLevels());
        types.add(g.buildColorNumberLevels());
        types.add(g.buildAlphabetLevels());
        types.add(g.buildSortingLevels());
        return types;
    }

    /** The game type (1-6) whose level list has a level this task names. */
    static int typeOf(TaskData task, List<ArrayList<GameInfo>> types) {
        for (int t = 0; t < types.size(); t++) {
            for (GameInfo level : types.get(t)) {
                if (task.getDescription(level.name, level.level).equals(task.taskName)) return t + 1;
            }
        }
        // 0 means no level matched; the first assert below rules that out.
        return 0;
    }

    @Test
    public void fourTasksOfTwoGameTypesWithinTheRanges() {
        List<ArrayList<GameInfo>> types = levelsByType();
        Set<Integer> required = new HashSet<>(), points = new HashSet<>(), chosen = new HashSet<>();
        Set<String> contiguous = new HashSet<>();
        // 300 runs collect every value seen; the sets, not any single list, are checked against
        // the ranges.
        for (int run = 0; run < 300; run++) {
            ArrayList<TaskData> tasks = new BrainDb().tasks;
            assertEquals(4, tasks.size());
            // Tasks come in pairs: 0 and 1 share one game, 2 and 3 another.
            int first = typeOf(tasks.get(0), types), second = typeOf(tasks.get(2), types);
            assertTrue(first > 0 && second > 0 && first != second);
            assertEquals(first, typeOf(tasks.get(1), types));
            assertEquals(second, typeOf(tasks.get(3), types));
            chosen.add(first);
            chosen.add(second);
            for (TaskData task : tasks) {
                assertEquals("0", task.taskStatus);
                assertEquals("0", task.completionCounter);
                required.add(Integer.parseInt(task.requiredCount));
                points.add(Integer.parseInt(task.completionPoints));
                contiguous.add(task.isContiguous);
            }
        }
        assertEquals(6, chosen.size());
        // 21 distinct counts including 10 and 30 is what every count from 10 to 30 appearing
        // gives; the 41 point values including 20 and 60 match the range 20 to 60 the same way.
        assertEquals(21, required.size());
        assertTrue(required.contains(10) && required.contains(30));
        assertEquals(41, points.size());
        assertTrue(points.contains(20) && points.contains(60));
        assertEquals(Set.of("0", "1"), contiguous);
    }

    static JSONObject task(String required, String contiguous, String status, String game) throws Exception {
        // Built as a TaskData and turned into JSON so BrainDb reads it as it reads its stored
        // list; the name is the game's Beginner description, which recordProgress matches against.
        TaskData t = new TaskData();
        t.requiredCount = required;
        t.isContiguous = contiguous;
        t.taskStatus = status;
        t.completionCounter = "0";
        t.completionPoints = "25";
        t.taskType = "1";
        t.taskName = t.getDescription(game, "Beginner");
        return t.toJson();
    }

    @Test
    public void resultsAdvanceOnlyStartedMatchingTasks() throws Exception {
        // As stored: 0 counts any 10 wins, 1 needs 2 wins in a row, 2 is not started, 3 is another game.
        JSONArray stored = new JSONArray().put(task("10", "0", "1", "1 Number")).put(task("2", "1", "1", "1 Number"))
                .put(task("2", "0", "0", "1 Number")).put(task("2", "0", "1", "1 Color"));
        BrainDb db = new BrainDb(new JSONObject().put("tasks", stored));

        assertEquals(-1, db.recordProgress("1 Number", "Beginner", true));
        assertEquals(-1, db.recordProgress("1 Number", "Medium", true));
        assertEquals(-1, db.recordProgress("1 Number", "Beginner", false));
        // Medium did not match the Beginner name, and the loss reset the in-a-row task to 0 while
        // the any-wins task kept its 1.
        assertEquals("1", db.tasks.get(0).completionCounter);
        assertEquals("0", db.tasks.get(1).completionCounter);
        assertEquals("0", db.tasks.get(2).completionCounter);
        assertEquals("0", db.tasks.get(3).completionCounter);

        // Two wins in a row now complete task 1; recordProgress returns its index and marks it 2,
        // while task 0 reaches 3.
        assertEquals(-1, db.recordProgress("1 Number", "Beginner", true));
        assertEquals(1, db.recordProgress("1 Number", "Beginner", true));
        assertEquals("2", db.tasks.get(1).taskStatus);
        // Wins 4 to 9 raise task 0 to 9 and leave the finished task 1 at 2.
        for (int win = 4; win < 10; win++) {
            assertEquals(-1, db.recordProgress("1 Number", "Beginner", true));
        }
        assertEquals("2", db.tasks.get(1).completionCounter);
        assertEquals("1", db.tasks.get(0).taskStatus);
        // The tenth win completes task 0; a further win leaves it at 10, and the not-started task
        // 2 never moved.
        assertEquals(0, db.recordProgress("1 Number", "Beginner", true));
        assertEquals("10", db.tasks.get(0).completionCounter);
        assertEquals("2", db.tasks.get(0).taskStatus);
        assertEquals(-1, db.recordProgress("1 Number", "Beginner", true));
        assertEquals("10", db.tasks.get(0).completionCounter);
        assertEquals("0", db.tasks.get(2).taskStatus);
    }
}
