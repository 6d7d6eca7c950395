/*
 * Shows a RecyclerView row of color swatches parsed from color strings and marks at most one with
 * a check icon. The selection lives in selectedPosition. ColorClickListener changes it on a tap
 * and refreshes only the old and new rows. selectByName sets it from a color string and redraws
 * the whole list. Each position is its own view type, so a holder is never rebound to a different
 * position.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Each entry must be a string Color.parseColor accepts, or binding that row throws.
     */
    public String[] colors;
    /**
     * -1 means no swatch is checked.
     */
    public int selectedPosition = -1;

    public ColorAdapter(Context context, String[] colorsArray) {
        colors = colorsArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorViewHolder holder = new ColorViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.color_view, parent, false));
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.colorView.setBackgroundColor(Color.parseColor(colors[i]));
        if (selectedPosition == i) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // A new listener is created on each bind and captures this row's position i.
        holder.itemLayout.setOnClickListener(new ColorClickListener(this, i));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every item a separate recycling pool.
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorView;
        public ImageView checkIcon;
        public LinearLayout itemLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);

            colorView = itemView.findViewById(R.id.itemImg1);
            checkIcon = itemView.findViewById(R.id.itemImg2);
            itemLayout = itemView.findViewById(R.id.itemLayout1);
        }
    }

    /**
     * Linear search for the first equal string: if the match is at index 3, it returns 3 and
     * checks that swatch. With no match it clears the selection and returns -1. Both paths redraw
     * every row.
     */
    public int selectByName(String color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equals(color)) {
                selectedPosition = i;
                notifyDataSetChanged();
                return i;
            }
        }
        selectedPosition = -1;
        notifyDataSetChanged();
        return -1;

    }

}
