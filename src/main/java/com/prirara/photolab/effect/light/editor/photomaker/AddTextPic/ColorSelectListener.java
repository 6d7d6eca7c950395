package com.prirara.photolab.effect.light.editor.photomaker.AddTextPic;

import android.graphics.Color;
import android.view.View;

/**
 * Gives the text background the tapped swatch colour, replacing any tiled drawable, as the
 * background colour picker does.
 */
public class ColorSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics pics;

    public ColorSelectListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) return;
        if (pics.opacitySeekBar.getProgress() == 0) {
            pics.opacitySeekBar.setProgress(100);
        }
        pics.bgDrawable = "0";
        pics.bgColor = Color.parseColor(pics.colorArray[position]);
        pics.backgroundImage.setImageBitmap(null);
        pics.backgroundImage.setBackgroundColor(pics.bgColor);
        pics.backgroundImage.setVisibility(View.VISIBLE);
    }
}
