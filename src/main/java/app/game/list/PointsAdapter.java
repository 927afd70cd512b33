/*
 * Lists points packs for sale. Each cell_points row gets the pack's title, description, point
 * count and button label, and its button is wired to a PackClickListener. The Purchase activity is
 * kept on the adapter so bound rows can read its strings and click listeners can reach it through
 * PointViewHolder.adapter().
 */
package app.game.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.game.model.PointsPack;

import java.util.ArrayList;

public class PointsAdapter extends RecyclerView.Adapter {

    public ArrayList<PointsPack> packs;
    /**
     * This is both the source of string resources for the rows and the activity that
     * PackClickListener writes the chosen product into.
     */
    public Purchase purchase;

    public PointsAdapter(Context ctx, Purchase purchase,ArrayList<PointsPack> packs){
        this.purchase = purchase;
        this.packs = packs;
    }

    public class PointViewHolder extends RecyclerView.ViewHolder{

        public TextView pointText;
        public TextView titleText;
        public TextView messageText;
        public TextView gainText;
        public TextView playButton;

        // Lets click listeners outside this class reach the enclosing adapter.
        public PointsAdapter adapter() {
            return PointsAdapter.this;
        }

        public PointViewHolder(View itemView) {
            super(itemView);

            pointText = itemView.findViewById(R.id.txt_point);
            titleText = itemView.findViewById(R.id.point_title);
            messageText = itemView.findViewById(R.id.point_message);
            gainText = itemView.findViewById(R.id.point_gain);
            playButton = itemView.findViewById(R.id.btn_play);

        }
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.cell_points, parent, false);

        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointViewHolder vh = (PointViewHolder)holder;
        PointsPack inst = packs.get(position);

        vh.titleText.setText(inst.title);
        vh.messageText.setText(inst.description);

        // The gain line is the earn_point2 string followed directly by the points value, with no
        // separator added here.
        String newString = purchase.getString(R.string.earn_point2) + inst.points;
        vh.gainText.setText(newString);
        vh.pointText.setText(inst.points);

        vh.playButton.setText(inst.label);
        // A new listener is set on every bind, so a recycled holder buys the pack at its current
        // position rather than the one it showed before.
        vh.playButton.setOnClickListener(new PackClickListener(vh, inst));
    }
}
