package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

/**
 * One row of the brush list. A tap hands the row's position to the adapter's listener.
 */
public class BrushSelector extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Receives the position of the tapped brush row.
     */
    public interface Listener {
        void onBrushSelected(int position);
    }

    public final ImageView ivBrush;
    public final BrushTypeAdapter adapter;

    public BrushSelector(View itemView, BrushTypeAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        ivBrush = itemView.findViewById(R.id.ivBrushItem);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows tapped before the holder is given a listener do nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onBrushSelected(getAdapterPosition());
        }
    }
}
