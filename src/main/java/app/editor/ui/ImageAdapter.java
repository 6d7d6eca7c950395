/*
 * Shows a RecyclerView row of drawable images with at most one checked, mirroring ColorAdapter but
 * filled from resource ids. ImageClickListener changes selectedPosition on a tap and refreshes the
 * old and new rows. There is no lookup by value, so the selection changes only through clicks or
 * direct writes to the field.
 */
package app.editor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

public class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids; each one is set with setImageResource when its row binds.
     */
    public int[] images;
    /**
     * -1 means no image is checked.
     */
    public int selectedPosition = -1;

    public ImageAdapter(Context context, int[] imagesArray) {
        images = imagesArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same color_view layout as ColorAdapter, so the image goes into the itemImg1
        // view.
        ImageViewHolder holder = new ImageViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.color_view, parent, false));
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        holder.imageView.setImageResource(images[i]);
        if (selectedPosition == i) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // A new listener is created on each bind and captures this row's position i.
        holder.itemLayout.setOnClickListener(new ImageClickListener(this, i));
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
        return images.length;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView checkIcon;
        public LinearLayout itemLayout;
        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.itemImg1);
            checkIcon = itemView.findViewById(R.id.itemImg2);
            itemLayout = itemView.findViewById(R.id.itemLayout1);
        }
    }


}
