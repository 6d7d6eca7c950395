/*
 * Parses the colour string at the tapped position of colorArray with Color.parseColor and hands it
 * to TextPics.applyColor with the second argument 2.
 */
package com.prirara.photolab.effect.light.editor.photomaker.AddTextPic;

import android.graphics.Color;
import android.view.View;

/**
 * The tapped swatch becomes the shadow colour.
 */
public class PickerColorSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics pics;

    public PickerColorSelectListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) return;
        // This is the same parse as the text-colour listener; only the 2 passed to applyColor
        // differs.
        pics.applyColor(Color.parseColor(pics.colorArray[position]), 2);
    }
}
