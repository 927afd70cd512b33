/*
 * Shows a list of integers as draggable labels for a RecyclerView paired with DragCallback.
 * DragCallback reads items, swipeable and reorderable from this adapter and changes items in
 * place. On a touch-down, each bound label reports its holder to the SelectionListener. The label
 * returns false, so the touch still reaches other handlers.
 */
package app.game.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.R;

import java.util.ArrayList;

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragViewHolder> {
    public ArrayList<Integer> items;

    public boolean swipeable;
    public boolean reorderable;
    /**
     * Stays null unless assigned through this field, since the constructor doesn't take it;
     * onClick checks for null before using it.
     */
    public ItemClickListener listener;
    public SelectionListener selectionListener;

    public DragAdapter(Context context, ArrayList<Integer> items, SelectionListener selectionListener, boolean swipeable, boolean reorderable){
        this.items = items;
        this.selectionListener = selectionListener;
        this.reorderable = reorderable;
        this.swipeable = swipeable;
    }

    @Override
    public void onBindViewHolder(DragViewHolder dragViewHolder, int position) {
        // Concatenating with an empty string turns the Integer into its decimal text; for example,
        // 42 becomes "42".
        String item = "" + items.get(position);

        dragViewHolder.label.setText(item);

        // The touch listener is set again on each bind, replacing the one left from the holder's
        // previous position.
        dragViewHolder.label.setOnTouchListener((View view, MotionEvent event) -> {
            return dragViewHolder.handleTouch(dragViewHolder, view, event);
        });
    }

    @NonNull
    @Override
    public DragViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.cell_drag, viewGroup, false);

        return new DragViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row uses cell_drag.
        return 0;
    }

    public class DragViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView label;
        public LinearLayout background;

        public DragViewHolder(View itemView){
            super(itemView);
            label = itemView.findViewById(R.id.item);
            background = itemView.findViewById(R.id.cell_bg);
        }

        public boolean handleTouch(DragViewHolder holder, View view, MotionEvent event){
            // Only ACTION_DOWN notifies the selection listener; moves and releases pass through
            // without a callback.
            if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                selectionListener.onSelected(holder);
            }
            // Returning false leaves the event unconsumed, so other handlers on the label still
            // receive it.
            return false;
        }

        @Override
        public void onClick(View view) {
            if(DragAdapter.this.listener != null){
                DragAdapter.this.listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
