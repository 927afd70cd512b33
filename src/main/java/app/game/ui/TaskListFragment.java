/*
 * Shows the shared task list from AppUtils.taskData in a one-column RecyclerView and applies task
 * actions by position. Action 1 sets a task's status to "1" and saves the tasks; action 2 sets it
 * to "3", adds the task's completionPoints to the user's totalPoints, and saves the user data and
 * then the tasks through PrefStore. The adapter receives the same list object the callbacks
 * change, so both see the same entries.
 */
package app.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.R;

import app.game.list.TaskActionListener;
import app.game.list.TaskAdapter;
import app.game.model.TaskData;
import app.game.model.User;
import app.util.AppUtils;
import app.util.PrefStore;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class TaskListFragment extends Fragment {
    /**
     * User record read in onActivityCreated; a claim adds to its totalPoints and writes it back.
     */
    public User scoreData;
    public PrefStore prefs;
    public RecyclerView taskList;
    public MainActivity activity;
    public Context context;
    /**
     * Holds the same list as AppUtils.taskData.tasks, not a copy.
     */
    public ArrayList<TaskData> tasks;
    public TaskListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain the task_list RecyclerView looked up in
        // onActivityCreated.
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TaskListFragmentListener makes attaching throw
        // RuntimeException.
        if (context instanceof TaskListFragment.TaskListFragmentListener) {
            TaskListFragment.TaskListFragmentListener listener = (TaskListFragment.TaskListFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

     public interface TaskListFragmentListener {

    }

    // Fill the task list and handle task actions
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.prefs = PrefStore.getInstance(context);
        String dataString = prefs.getValue(AppUtils.userDataKey, "");
        scoreData = new User(dataString);
        taskList= getView().findViewById(R.id.task_list);
        tasks = AppUtils.taskData.tasks;

        // One span laid out vertically gives a single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        taskList.setLayoutManager(staggeredGridLayoutManager);
        // The adapter reports an action code together with the task's position in the shared list.
        taskList.setAdapter(new TaskAdapter(context, tasks, new TaskActionListener() {
            @Override
            public void onAction(int position, int action, TaskData task) {
                // Action codes other than 1 and 2 are ignored.
                if(action == 1)
                {
                    // Take Action
                    AppUtils.taskData.tasks.get(position).taskStatus = "1";
                    AppUtils.saveTasks(prefs);
                }
                else if(action == 2)
                {
                    // Claim reward
                    AppUtils.taskData.tasks.get(position).taskStatus = "3";
                    // give reward
                    int pointToAdd = Integer.parseInt(AppUtils.taskData.tasks.get(position).completionPoints);
                    // For example totalPoints "40" with completionPoints "15" is stored as "55".
                    // If either value is not an integer, parsing throws after the status is
                    // already set in memory but before anything is saved.
                    int prevPoint=Integer.parseInt(scoreData.totalPoints);
                    prevPoint += pointToAdd;
                    scoreData.totalPoints = prevPoint + "";
                    // The user data is written before the tasks, so both the points and the "3"
                    // status end up stored.
                    prefs.putValue(AppUtils.userDataKey, scoreData.toJson());
                    AppUtils.saveTasks(prefs);
                }
            }
        }));
    }
}
