package app.game.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.t.e.n;

import java.util.Collections;

/**
 * Moves and removes items in the adapter's list when rows are dragged or swiped.
 */
public class DragCallback extends n.d_2 {
    public final DragAdapter adapter;

    public DragCallback(DragAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int b(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0 viewHolder) {
        // Drag up/down, swipe start/end
        return 208947;
    }

    @Override
    public boolean a(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0 source, @NonNull RecyclerView.d0 target) {
        DragAdapter adapter = this.adapter;
        int from = source.c();
        int to = target.c();
        // Positions past the end of the list are ignored, but the method still returns true.
        if(adapter.reorderable && (from < adapter.items.size()) && (to < adapter.items.size())){
            if(from < to){
                // Swapping neighbour by neighbour moves the item to the target and shifts those
                // between by one: moving 0 to 2 turns [a,b,c] into [b,c,a].
                for(int i = from; i < to; i++){
                    Collections.swap(adapter.items, i, i + 1);
                }
            }else{
                for(int i = from; i > to; i--){
                    Collections.swap(adapter.items, i, i - 1);
                }
            }
            adapter.a_4.a(from, to);
            }
        return true;

    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public void a(@NonNull RecyclerView.d0 viewHolder, int i) {
        DragAdapter adapter = this.adapter;
        int position = viewHolder.c();
        if(adapter.swipeable){
            // Removes the row only when swiping is enabled; otherwise the list is left unchanged.
            adapter.items.remove(position);
            adapter.a_4.b(position, 1);
        }
    }
}
