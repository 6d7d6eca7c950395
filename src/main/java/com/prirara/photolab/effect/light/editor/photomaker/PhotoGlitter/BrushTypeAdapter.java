/*
 * Binds each TextEntry to a row inflated from row_brush_type, looking up the entry's first field
 * as a drawable name in this package at bind time. Rows report taps through clickListener, which
 * BrushSelector reads only when tapped, so it can be assigned after the adapter is attached.
 */
package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.ArrayList;

import brush.TextEntry;

/**
 * Lists the brushes, each row showing the drawable named by its entry's first field. Entries
 * labelled "white" get a dark row so their light thumbnail stays visible.
 */
public class BrushTypeAdapter extends RecyclerView.Adapter<BrushSelector> {

    public final Context context;
    public final ArrayList<TextEntry> items;
    public BrushSelector.Listener clickListener;

    public BrushTypeAdapter(Context context, ArrayList<TextEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BrushSelector onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrushSelector(LayoutInflater.from(context).inflate(R.layout.row_brush_type, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BrushSelector holder, int position) {
        TextEntry entry = items.get(position);
        holder.ivBrush.setImageResource(context.getResources().getIdentifier(entry.first, "drawable", context.getPackageName()));
        // Both branches set a colour because rows are recycled; a reused row would otherwise keep
        // the dark background.
        holder.itemView.setBackgroundColor(entry.label.equals("white") ? Color.DKGRAY : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
