/*
 * Sizes editNamePanel as a square whose side is the shorter side of enterTextPanel minus the
 * dimen_s23 margin, then requests layout. It reads enterTextPanel's current size, so it gives a
 * useful result only after that panel has been measured. Before then the size is zero and the side
 * comes out negative.
 */
package app.editor.ui;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;
import com.prirara.photolab.effect.light.editor.photomaker.R;

public class LayoutSizeUpdater implements Runnable {
    public final TextPics pics;
    public LayoutSizeUpdater(TextPics pics) {
        this.pics = pics;

    }
    @Override
    public void run() {
        int imgHeight, imgWidth;
        // Example: a panel 1080 wide and 1600 tall, with a margin that resolves to 40 px, gives a
        // 1040 by 1040 editNamePanel. Equal sides take the else branch, which gives the same
        // result.
        if (pics.enterTextPanel.getHeight() > pics.enterTextPanel
                .getWidth()) {
            imgHeight = pics.enterTextPanel.getWidth()
                    - (int) pics.getResources().getDimension(
                    R.dimen.dimen_s23);
            imgWidth = pics.enterTextPanel.getWidth()
                    - (int) pics.getResources().getDimension(
                    R.dimen.dimen_s23);
        } else {
            imgHeight = pics.enterTextPanel.getHeight()
                    - (int) pics.getResources().getDimension(
                    R.dimen.dimen_s23);
            imgWidth = pics.enterTextPanel.getHeight()
                    - (int) pics.getResources().getDimension(
                    R.dimen.dimen_s23);
        }
        pics.editNamePanel.getLayoutParams().height = imgHeight;
        pics.editNamePanel.getLayoutParams().width = imgWidth;

        pics.editNamePanel.requestLayout();
    }
}
