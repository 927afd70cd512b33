/*
 * Callback that DragAdapter calls with a row's holder when a touch goes down on that row's label.
 */
package app.game.list;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectionListener {
    void onSelected(RecyclerView.ViewHolder viewHolder);
}
