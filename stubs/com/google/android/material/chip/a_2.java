// Stands in for Material Components' ChipDrawable (shrunk name a_2): a pill-shaped drawable whose
// outline is its bounds rounded by half their height, at the drawable's alpha.
package com.google.android.material.chip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class a_2 extends GradientDrawable {
    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, bounds.height() / 2f);
        outline.setAlpha(getAlpha() / 255f);
    }
}
