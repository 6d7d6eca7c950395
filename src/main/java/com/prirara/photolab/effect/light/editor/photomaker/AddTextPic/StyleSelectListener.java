package com.prirara.photolab.effect.light.editor.photomaker.AddTextPic;

import android.view.View;

/**
 * Tiles the tapped style drawable over the text background. bgDrawable keeps its resource name,
 * which the restore path looks up again by name.
 */
public class StyleSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics pics;

    public StyleSelectListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) return;
        int resId = pics.styleDrawables[position];
        // As with a picked colour, an opacity of 0 (after noColor) is raised so the tile shows.
        if (pics.opacitySeekBar.getProgress() == 0) {
            pics.opacitySeekBar.setProgress(100);
        }
        pics.bgDrawable = pics.getResources().getResourceEntryName(resId);
        pics.backgroundImage.setImageBitmap(pics.makeTiledBitmap(pics, resId, pics.inputEdit.getWidth(), pics.inputEdit.getHeight()));
        pics.backgroundImage.setVisibility(View.VISIBLE);
    }
}
