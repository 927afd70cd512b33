/*
 * ItemTouchHelper callback for DragAdapter. A long press starts a drag up or down, and a swipe
 * left or right removes a row when the adapter is swipeable. It edits the adapter's items list
 * directly and then sends the matching notify call, so the RecyclerView animates the change.
 */
package app.game.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Collections;

public class DragCallback extends ItemTouchHelper.Callback {
    public final DragAdapter adapter;

    public DragCallback(DragAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both axes are always declared here; whether swiping works is decided by
        // isItemViewSwipeEnabled.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The list changes only when reordering is enabled and both positions are below the list
        // size.
        if(adapter.reorderable && (from < adapter.items.size()) && (to < adapter.items.size())){
            // Swapping neighbour by neighbour carries the dragged value to the target and shifts
            // the values in between by one. For example, moving from 1 to 3 in [a,b,c,d] gives
            // [a,c,d,b].
            if(from < to){
                for(int i = from; i < to; i++){
                    Collections.swap(adapter.items, i, i + 1);
                }
            }else{
                for(int i = from; i > to; i--){
                    Collections.swap(adapter.items, i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);
            }
        // Returns true whether or not the list was changed.
        return true;

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.swipeable;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if(adapter.swipeable){
            // The item is removed before notifyItemRemoved, so the adapter's count already matches
            // when the RecyclerView reacts.
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
