/*
 * Displays a list of strings in a RecyclerView, one cell_drag row per string, with each row's text
 * filled from the list at bind time.
 */
package app.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.R;

import java.util.ArrayList;

public class DragListAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list by reference, so later edits to that list appear only
     * after the adapter is notified.
     */
    public ArrayList<String> items;


    public DragListAdapter(Context ctx, ArrayList<String> items){
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_drag, parent, false);

        return new DragViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DragListAdapter.DragViewHolder vh = (DragListAdapter.DragViewHolder)holder;

        vh.itemText.setText(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DragViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;


        public DragViewHolder( View itemView) {
            super(itemView);

            // The row layout must contain a TextView with id item; otherwise itemText is null and
            // binding fails.
            itemText = itemView.findViewById(R.id.item);


        }

    }
}
