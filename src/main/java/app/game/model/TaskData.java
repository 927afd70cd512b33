/*
 * Describes one task as a required number of wins, a running counter, a contiguous flag, a points
 * reward and a status code, all stored as strings. getDescription builds the task name from a game
 * name and level, and BrainDb compares regenerated names with taskName to decide which task a game
 * result belongs to. getStatusText maps status codes 0 to 3 to labels, and toJson and the JSON
 * constructor share one set of keys.
 */
package app.game.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskData {
    public String taskName;
    public String taskType;
    public String requiredCount;
    public String completionCounter;
    public String isContiguous;
    public String completionPoints;
    public String taskStatus;

    /**
     * Throws NumberFormatException while taskStatus is empty, as it is after the no-argument
     * constructor.
     */
    public int getStatusCode(){
        return Integer.parseInt(taskStatus);
    }
    public String getStatusText(){
        int status = Integer.parseInt(taskStatus);
        if(status==0)
            return "Not Started";
        if(status==1)
            return "In Progress";
        if(status==2)
            return "Collect Points";
        if(status==3)
            return "Completed";

        // Codes outside 0 to 3 fall back to the label for code 0.
        return "Not Started";
    }

    /**
     * Unlike the other models' toJson methods, this returns the JSONObject itself rather than its
     * text.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_name", this.taskName);
            jsonObject.put("task_type", this.taskType);
            jsonObject.put("task_number_completion_required", this.requiredCount);
            jsonObject.put("task_completion_counter", this.completionCounter);
            jsonObject.put("taskIsContiguous", this.isContiguous);
            jsonObject.put("task_completion_points", this.completionPoints);
            jsonObject.put("task_status", this.taskStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public String toString() {
        return "TaskData{" +
                "task_name='" + taskName + '\'' +
                ", task_type='" + taskType + '\'' +
                ", task_number_completion_required='" + requiredCount + '\'' +
                ", task_completion_counter='" + completionCounter + '\'' +
                ", taskIsContiguous='" + isContiguous + '\'' +
                ", task_completion_points='" + completionPoints + '\'' +
                ", task_status='" + taskStatus + '\'' +
                '}';
    }

    /**
     * Example: requiredCount "12", game "X" and level "Y" give "Win 12 round of X of Y level.",
     * or, with isContiguous 1, "Win 12 times X of Y level in a row." isContiguous must parse as an
     * integer.
     */
    public String getDescription(String gameName , String gameLevel ){
        String currentTaskDataName = "Win " + this.requiredCount + " round of " + gameName + " of " + gameLevel + " level.";
        if(Integer.parseInt(this.isContiguous) == 1){
            currentTaskDataName = "Win " + this.requiredCount + " times " + gameName + " of " + gameLevel + " level in a row.";
        }
        return currentTaskDataName;
    }

    /**
     * Fields are not pre-set, so a missing key leaves that field and every later field null.
     */
    public TaskData(JSONObject jsonObject){
        try {
            taskName = jsonObject.getString("task_name");
            taskType = jsonObject.getString("task_type");
            requiredCount = jsonObject.getString("task_number_completion_required");
            completionCounter = jsonObject.getString("task_completion_counter");
            isContiguous = jsonObject.getString("taskIsContiguous");
            completionPoints = jsonObject.getString("task_completion_points");
            taskStatus = jsonObject.getString("task_status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All fields start empty, so isContiguous and taskStatus must be set to numbers before
     * getDescription, getStatusCode or getStatusText is called.
     */
    public TaskData(){
        taskName = "";
        taskType = "";
        requiredCount = "";
        completionCounter = "";
        isContiguous = "";
        completionPoints = "";
        taskStatus = "";
    }
}
