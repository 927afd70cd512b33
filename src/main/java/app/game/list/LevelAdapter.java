/*
 * Binds GameInfo entries as level rows for a RecyclerView. Each row shows the name, the level
 * text, a two-digit level number taken from typeId, and a star rating worked out from the win
 * percentage. Tapping a row through a ScalePressEffect opens the LevelStatsClickListener dialog
 * with the LevelList this adapter was given.
 */
package app.game.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.LevelList;
import com.renvovio.braingame.R;

import app.game.model.GameInfo;
import app.ui.press.ScalePressEffect;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    /**
     * Handed to every LevelStatsClickListener, which takes the dialog's context, strings and
     * category from it.
     */
    public LevelList levelList;

    public ArrayList<GameInfo> levels;

    public LevelAdapter(Context context, LevelList levelList, ArrayList<GameInfo> levels) {
        this.levelList = levelList;
        this.levels = levels;
    }

    @NonNull
    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.cell_game_level, viewGroup, false);

        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, int i) {

        holder.container.setVisibility(View.INVISIBLE);

        LinearLayout container = holder.container;
        TextView level = holder.levelView;

        LinearLayout[] starLayouts = holder.ratingBars;

        container.setVisibility(View.VISIBLE);
        GameInfo item = levels.get(i);

        holder.typeView.setText(item.name);
        holder.difficultyView.setText(item.level);

        for (int j = 0; j < starLayouts.length; j++) {
            // All rating layouts are hidden first, so on a reused holder only the one chosen below
            // stays visible.
            starLayouts[j].setVisibility(View.GONE);
        }
        // Stars are winPercentage divided by 20 with integer division: "75" gives 3 and "100"
        // gives 5, while a value that fails to parse leaves 0. The result must lie in 0 through 5
        // to index the six layouts.
        int starsCount = 0;

        try {
            starsCount = Integer.parseInt(item.winPercentage) / 20;
        } catch (Exception e) {
        }

        starLayouts[starsCount].setVisibility(View.VISIBLE);

        // A new listener on each bind ties the dialog to the entry now at this position.
        ScalePressEffect.applyTo(container).withClickListener(new LevelStatsClickListener(holder, levelList, item));

        // Numbers under 10 get a leading zero, so "7" shows as "07" and "12" stays "12". typeId
        // must be an integer string, or parseInt throws.
        if (Integer.parseInt(item.typeId) < 10) {
            level.setText("0" + item.typeId);
        } else {
            level.setText(item.typeId);
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView levelView;
        public TextView typeView;
        public TextView difficultyView;

        /**
         * Indexed by star count, 0 through 5.
         */
        public LinearLayout[] ratingBars = new LinearLayout[6];

        public LevelViewHolder(View itemView){
            super(itemView);

            this.container = itemView.findViewById(R.id.col1);
            this.levelView = itemView.findViewById(R.id.col1_level);
            this.typeView = itemView.findViewById(R.id.level_type);
            this.difficultyView = itemView.findViewById(R.id.dificulty_type);

            this.ratingBars[0] = itemView.findViewById(R.id.col1_rating_0);
            this.ratingBars[1] = itemView.findViewById(R.id.col1_rating_1);
            this.ratingBars[2] = itemView.findViewById(R.id.col1_rating_2);
            this.ratingBars[3] = itemView.findViewById(R.id.col1_rating_3);
            this.ratingBars[4] = itemView.findViewById(R.id.col1_rating_4);
            this.ratingBars[5] = itemView.findViewById(R.id.col1_rating_5);
        }
    }
}
