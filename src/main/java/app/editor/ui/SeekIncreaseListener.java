/*
 * Raises the shadow size seek bar by two per tap. setProgress clamps the value to the bar's range,
 * so repeated taps stop at its maximum.
 */
package app.editor.ui;

import android.view.View;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;

public class SeekIncreaseListener implements View.OnClickListener {
    public final TextPics pics;
    public SeekIncreaseListener(TextPics pics) {
        this.pics = pics;
    }
    @Override
    public void onClick(View v) {
        pics.shadowSizeSeekBar.setProgress(pics.shadowSizeSeekBar
                .getProgress() + 2);
    }
}
