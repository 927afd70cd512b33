/*
 * Binds GameInfo entries into category rows for a RecyclerView. onCreateViewHolder inflates the
 * category cell, and the holder looks up its title, four sample cells and six rating layouts once.
 * onBindViewHolder fills those views from the entry at each position. Each bind first resets every
 * cell to the same defaults, and then a typeId branch changes the symbols or colours, so a
 * recycled row never keeps the look of an earlier entry. Tapping a row goes through a
 * ScalePressEffect that opens the CategoryStatsClickListener dialog for that entry.
 */
package app.game.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.R;

import app.game.model.GameInfo;
import app.game.ui.GameListFragment;
import app.ui.press.ScalePressEffect;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public CategoryListener listener;

    /**
     * Rows are read from this list by position. The adapter keeps the caller's list reference, so
     * later changes to it appear only after the adapter is notified.
     */
    public ArrayList<GameInfo> items;
    /**
     * Passed to each CategoryStatsClickListener, which builds its dialog from this fragment's
     * activity.
     */
    public GameListFragment fragment;

    public CategoryAdapter(GameListFragment fragment, ArrayList<GameInfo> items, CategoryListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.cell_game_category, viewGroup, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.container.setVisibility(View.INVISIBLE);

        LinearLayout container = holder.container;
        TextView title = holder.titleView;
        TextView c1 = holder.cell1;
        TextView c2 = holder.cell2;
        TextView c3 = holder.cell3;
        TextView c4 = holder.cell4;
        LinearLayout[] starLayouts = holder.ratingBars;

        container.setVisibility(View.VISIBLE);
        GameInfo item = items.get(position);

        // Rating Bar
        for (int i = 0; i < starLayouts.length; i++) {
            // All six rating layouts are hidden first, so on a reused holder only the one chosen
            // below stays visible.
            starLayouts[i].setVisibility(View.GONE);
        }
        // firstDigit must parse to 0 through 5. A non-number makes parseInt throw, and any other
        // number indexes outside the six-slot array. For example, "3" shows only col1_rating_3.
        int starsCount = Integer.parseInt(item.firstDigit);
        starLayouts[starsCount].setVisibility(View.VISIBLE);

        // A new listener is created on every bind, so the dialog gets the entry now at this
        // position and not the one the holder showed before.
        ScalePressEffect.applyTo(container).withClickListener(new CategoryStatsClickListener(holder, fragment, item));
        title.setText(item.name);

        // Defaults are the digits 1 to 4 in black on a yellow border. The branches below override
        // only what differs, and a typeId with no branch, such as 2, keeps these defaults.
        c1.setText("1");
        c2.setText("2");
        c3.setText("3");
        c4.setText("4");

        c1.setTextColor(Color.BLACK);
        c2.setTextColor(Color.BLACK);
        c3.setTextColor(Color.BLACK);
        c4.setTextColor(Color.BLACK);

        c1.setBackgroundResource(R.drawable.rectangle_border_yellow);
        c2.setBackgroundResource(R.drawable.rectangle_border_yellow);
        c3.setBackgroundResource(R.drawable.rectangle_border_yellow);
        c4.setBackgroundResource(R.drawable.rectangle_border_yellow);

        // typeId must be an integer string, or parseInt throws.
        int typeId = Integer.parseInt(item.typeId);

        if (typeId == 1) {
            c1.setText("+");
            c2.setText("-");
            c3.setText("x");
            c4.setText("/");
        } else if (typeId == 3) {
            c1.setText("");
            c2.setText("");
            c3.setText("");
            c4.setText("");

            c1.setBackgroundResource(R.drawable.rectangle_fill_black);
            c2.setBackgroundResource(R.drawable.rectangle_fill_blue);
            c3.setBackgroundResource(R.drawable.rectangle_fill_green);
            c4.setBackgroundResource(R.drawable.rectangle_fill_yellow);

        } else if (typeId == 4) {
            c1.setTextColor(Color.WHITE);
            c2.setTextColor(Color.WHITE);
            c3.setTextColor(Color.WHITE);
            c4.setTextColor(Color.WHITE);

            c1.setBackgroundResource(R.drawable.rectangle_fill_black);
            c2.setBackgroundResource(R.drawable.rectangle_fill_blue);
            c3.setBackgroundResource(R.drawable.rectangle_fill_green);
            c4.setBackgroundResource(R.drawable.rectangle_fill_yellow);
        } else if (typeId == 5) {
            c1.setText("A");
            c2.setText("B");
            c3.setText("C");
            c4.setText("D");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface CategoryListener{

    }

    /**
     * Holds one row's views, looked up once at creation so that binding does no further lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public LinearLayout container;
        public TextView titleView;

        public TextView cell1;
        public TextView cell2;
        public TextView cell3;
        public TextView cell4;

        /**
         * Indexed by star count 0 to 5, matching the col1_rating ids filled in the constructor.
         */
        public LinearLayout[] ratingBars = new LinearLayout[6];

        public CategoryViewHolder(View itemView){
            super(itemView);

            itemView.setOnClickListener(this);

            this.container = itemView.findViewById(R.id.col1);

            this.titleView = itemView.findViewById(R.id.col1_title);

            this.cell1 = itemView.findViewById(R.id.col1_c1);
            this.cell2 = itemView.findViewById(R.id.col1_c2);
            this.cell3 = itemView.findViewById(R.id.col1_c3);
            this.cell4 = itemView.findViewById(R.id.col1_c4);

            this.ratingBars[0] = itemView.findViewById(R.id.col1_rating_0);
            this.ratingBars[1] = itemView.findViewById(R.id.col1_rating_1);
            this.ratingBars[2] = itemView.findViewById(R.id.col1_rating_2);
            this.ratingBars[3] = itemView.findViewById(R.id.col1_rating_3);
            this.ratingBars[4] = itemView.findViewById(R.id.col1_rating_4);
            this.ratingBars[5] = itemView.findViewById(R.id.col1_rating_5);
        }

        @Override
        public void onClick(View view) {
            // Row clicks do nothing here
        }
    }
}
