/*
 * Holds a list of tasks and generates a random set of them. Two different game types are drawn
 * from GameInfo's default games, and for each type two different levels become one task apiece, so
 * a new BrainDb has four tasks. recordProgress then matches a game result against the in-progress
 * tasks by rebuilding each task's description and comparing it with the stored name. A second
 * constructor rebuilds the list from JSON in TaskData's format.
 */
package app.game.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrainDb {
    public ArrayList<TaskData> tasks;

    public BrainDb(){
        tasks = new ArrayList<>();
        GameInfo gameInfo = new GameInfo();
        ArrayList<TaskData> allTasks = new ArrayList<>();
        ArrayList<GameInfo> gameInfoArrayList = gameInfo.buildDefaultGames();
        // Draws 2 distinct indices from the whole list. The -1 excludes nothing because indices
        // start at 0. The list must hold at least two games, or randomIndices throws.
        ArrayList<Integer> randomIndexTypeOfGame = randomIndices(0,gameInfoArrayList.size()-1,2,-1);
        for (int i = 0; i < randomIndexTypeOfGame.size(); i++) {
            ArrayList<GameInfo> gameLevels = new ArrayList<>();
            int index  = randomIndexTypeOfGame.get(i);
            GameInfo gameType = gameInfoArrayList.get(index);

            // A typeId outside "1" to "6" leaves gameLevels empty, and the randomIndices call
            // below then throws IndexOutOfBoundsException.
            if(gameType.typeId.compareTo("1") == 0)
                gameLevels =  gameInfo.buildGuessLevels();
            else if(gameType.typeId.compareTo("2") == 0)
                gameLevels =  gameInfo.buildNumberLevels();
            else if(gameType.typeId.compareTo("3") == 0)
                gameLevels =  gameInfo.buildColorLevels();
            else if(gameType.typeId.compareTo("4") == 0)
                gameLevels =  gameInfo.buildColorNumberLevels();
            else if(gameType.typeId.compareTo("5") == 0)
                gameLevels =  gameInfo.buildAlphabetLevels();
            else if(gameType.typeId.compareTo("6") == 0)
                gameLevels =  gameInfo.buildSortingLevels();


            ArrayList<Integer> levels = randomIndices(0,gameLevels.size()-1,2,-1);
            for (int j = 0; j < levels.size(); j++) {
                // Both bounds are inclusive, so n is 10 to 30 wins and p is 20 to 60 points.
                int n = randomInt(10,30);
                int p = randomInt(20,60);
                // Any int from 2 to 226 taken mod 2 gives 0 or 1, which is used as the contiguous
                // flag.
                int c = randomInt(2,226)%2;

                int indexOfLevel = levels.get(j);
                GameInfo level  = gameLevels.get(indexOfLevel);
                TaskData newTask = new TaskData();
                newTask.requiredCount = n + "";
                // isContiguous and requiredCount must be set before the getDescription call below,
                // which parses isContiguous and embeds requiredCount in the name.
                newTask.isContiguous = c + "";
                newTask.completionPoints = p + "";
                newTask.taskType = "1";
                newTask.completionCounter = "0";
                // New tasks start at status "0", while recordProgress only updates tasks whose
                // status is 1.
                newTask.taskStatus = "0";
                newTask.taskName = newTask.getDescription(level.name,level.level);
                allTasks.add(newTask);
            }
        }
        tasks = allTasks;
    }

    /**
     * Returns a value in [from, to], inclusive at both ends. For 10 to 30, nextInt(21) gives 0 to
     * 20, and adding 10 shifts the range to 10 to 30.
     */
    public final int randomInt(int from,int to){
        Random rand = new Random();
        return rand.nextInt((to - from) + 1) + from;
    }

    /**
     * Collects every int from start to end except exclude, shuffles them and returns the first
     * quantity of them, so the results are distinct. Having fewer candidates than quantity makes
     * n.get throw IndexOutOfBoundsException.
     */
    public final ArrayList<Integer> randomIndices(int start,int end,int quantity,int exclude){
        ArrayList<Integer> r = new ArrayList<>();
        ArrayList<Integer> n = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if(i == exclude)
                continue;
            n.add(i);
        }
        Collections.shuffle(n);
        for (int i = 0; i < quantity; i++)
            r.add(n.get(i));
        return r;
    }

    // Returns the index of the last in-progress task that this result completed, or -1.
    public int recordProgress(String gameName ,String gameLevel ,boolean isWin){
        int foundMatch = -1;
        for (int i = 0; i < tasks.size(); i++) {
            boolean isMatch  = false;
            TaskData taskData = tasks.get(i);
            // Builds the name this task would have for the reported game and level, using the
            // task's own count and contiguous flag. A match with taskName therefore means the
            // result belongs to this task's game and level.
            String currentTaskDataName = taskData.getDescription(gameName,gameLevel);
            if(taskData.getStatusCode() == 1) {
                if(currentTaskDataName.compareTo(taskData.taskName) == 0){
                    if(isWin){
                        // A win adds one, so completionCounter "9" becomes "10".
                        taskData.completionCounter = Integer.parseInt(taskData.completionCounter)+1 + "";
                    }else{
                        // Not Winned
                        if(Integer.parseInt(taskData.isContiguous) == 1){
                            // A loss resets progress only for contiguous tasks; non-contiguous
                            // tasks keep their count.
                            taskData.completionCounter = "0";
                        }
                    }

                    // The comparison is textual, so completion needs the counter string to equal
                    // requiredCount exactly, as with "10" and "10". Status 2 then excludes the
                    // task from later matching, because only status 1 is checked.
                    if(taskData.requiredCount.compareTo(taskData.completionCounter) == 0){
                        isMatch = true;
                        taskData.taskStatus = "2"; // Completed, points not collected yet.
                    }
                }
            }

            // Later matches overwrite earlier ones, so when one result completes several tasks the
            // highest index is returned.
            if(isMatch){
                foundMatch = i;
            }
        }

        return foundMatch;
    }

    @Override
    public String toString() {
        return "BrainDB{" +
                "tasks=" + tasks +
                '}';
    }

    // JSON
    public BrainDb(JSONObject jsonObject){
        try {
            tasks = new ArrayList<>();
            JSONArray tempJsonArray = jsonObject.getJSONArray("tasks");
            for (int i = 0; i < tempJsonArray.length(); i++) {
                JSONObject temJsonObject = tempJsonArray.getJSONObject(i);
                TaskData taskData = new TaskData(temJsonObject);
                tasks.add(taskData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
