package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import java.util.ArrayList;

/**
 * Pairs a BrushActivity with its item list as a BrushSelector listener.
 */
public class BrushActivityHolder implements BrushSelector.Listener {
    public final ArrayList items;
    public final BrushActivity activity;

    public BrushActivityHolder(BrushActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Loads the tapped entry's frames, named by its second field and counted by its index.
     */
    @Override
    public void onBrushSelected(int position) {
        brush.TextEntry entry = (brush.TextEntry) items.get(position);
        activity.loadBrushBitmaps(entry.second, entry.index);
    }
}
