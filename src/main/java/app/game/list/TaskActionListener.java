package app.game.list;

import app.game.model.TaskData;

/**
 * Receives a task row's Start (action 1) and Collect (action 2) clicks from TaskAdapter.
 */
public interface TaskActionListener {

    void onAction(int position, int action, TaskData task);
}
