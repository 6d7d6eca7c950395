/*
 * Checks ChipOutlineProvider against a real Chip. With a chip drawable, the outline copies the
 * drawable's bounds and the chip's corner radius at full alpha; without one, the outline is made
 * fully transparent.
 */
package app.chip.outline;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {
    /**
     * Chip needs a MaterialComponents theme, so the application context is wrapped in one.
     */
    private static Context materialContext() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
    }

    @Test
    public void outlineComesFromTheChipDrawable() {
        Chip chip = new Chip(materialContext());
        // The outline rect is expected to equal these drawable bounds, not the chip view's own
        // size.
        chip.getChipDrawable().setBounds(0, 0, 100, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        assertEquals(new Rect(0, 0, 100, 40), rect);
        assertEquals(chip.getChipCornerRadius(), outline.getRadius(), 0f);
        assertEquals(1f, outline.getAlpha(), 0f);
    }

    @Test
    public void noDrawableGivesATransparentOutline() {
        // getChipDrawable is overridden to return null to reach the no-drawable case.
        Chip chip = new Chip(materialContext()) {
            @Override
            public Drawable getChipDrawable() {
                return null;
            }
        };
        Outline outline = new Outline();
        // Alpha starts at 1, so reading 0 afterwards shows that the provider set it.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
