/*
 * Shows the task list, one cell_task row per task, with its 1-based number, name, completion
 * points, win counter and status. Rows whose status code is 0 or 2 show a button. Tapping it
 * reports Start (action 1) or Collect (action 2) to the TaskActionListener, writes the new status
 * into the same TaskData and re-binds the row. Binding is done by TaskViewHolder.bind, which reads
 * the adapter's list and listener through outer().
 */
package app.game.list;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.R;

import app.game.model.TaskData;
import app.ui.press.ScalePressEffect;

import java.util.ArrayList;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * The list is shared with the caller and changed in place by the button handlers, which set
     * taskStatus on its entries.
     */
    public ArrayList<TaskData> tasks;
    /**
     * Receives the Start and Collect clicks.
     */
    public TaskActionListener listener = null;


    public TaskAdapter(Context ctx, ArrayList<TaskData> tasks, TaskActionListener listener){
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_task, parent, false);

        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskAdapter.TaskViewHolder vh = (TaskAdapter.TaskViewHolder)holder;
        vh.bind(position);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives the click handlers created in bind access to the adapter's list and listener at
         * the moment of the click.
         */
        final TaskAdapter outer(){
            return TaskAdapter.this;
        }

        public TextView titleText;
        public TextView pointsText;
        public TextView nameText;
        public LinearLayout buttonRow;
        public TextView statusText;
        public TextView playButton;
        public TextView winText;


        public TaskViewHolder( View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.task_title);
            pointsText = itemView.findViewById(R.id.task_completion_points);
            nameText = itemView.findViewById(R.id.task_name);
            buttonRow = itemView.findViewById(R.id.btn_row);
            statusText = itemView.findViewById(R.id.task_status);
            playButton = itemView.findViewById(R.id.btn_play);
            winText = itemView.findViewById(R.id.task_win_counter);

        }

        public void bind( final int position) {
            final TaskData task = outer().tasks.get(position);
            pointsText.setText(task.completionPoints);
            // The number comes from the position, not the task: position 0 shows "Task 1", and the
            // label changes if the row moves.
            titleText.setText("Task " + (position+1));
            nameText.setText(task.taskName);

            // From API 24 the overload with a mode flag is used; older devices only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                winText.setText(Html.fromHtml("<b>Win:</b>"+task.completionCounter,Html.FROM_HTML_MODE_COMPACT));
            } else {
                winText.setText(Html.fromHtml("<b>Win:</b>"+task.completionCounter));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                statusText.setText(Html.fromHtml("<b>Status:</b>"+task.getStatusText(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                statusText.setText(Html.fromHtml("<b>Status:</b>"+task.getStatusText()));
            }

            // The row is hidden first because holders are recycled; without this, a row that once
            // showed a button would keep it for a task in any other status.
            buttonRow.setVisibility(View.GONE);

            // 0: task not started yet
            if(task.getStatusCode()== 0){
                buttonRow.setVisibility(View.VISIBLE);

                playButton.setText("Start this task");

                // The handler re-reads the task by the captured position, so the listener must be
                // non-null by the time of the click.
                ScalePressEffect.applyTo(playButton).withClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskData taskData= outer().tasks.get(position);
                        outer().listener.onAction(position, 1, taskData );
                        // The listener is told first, then the status string becomes "1" and bind
                        // redraws this row from the updated task.
                        outer().tasks.get(position).taskStatus = "1";
                        bind(position);
                    }
                });

            }
            // 2: task completed, reward not collected yet
            else if(task.getStatusCode()== 2){
                buttonRow.setVisibility(View.VISIBLE);

                playButton.setText("Collect reward points");

                ScalePressEffect.applyTo(playButton).withClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskData taskData= outer().tasks.get(position);
                        outer().listener.onAction(position,2,taskData);

                        // After action 2 is reported, the status string is set to "3" and the row
                        // is redrawn; the button stays only if getStatusCode then returns 0 or 2.
                        outer().tasks.get(position).taskStatus = "3";
                        bind(position);
                    }
                });

            }


        }

    }
}
