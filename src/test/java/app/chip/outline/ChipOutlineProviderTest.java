/*
 * Tests ChipOutlineProvider on a Chip. With a drawable set at 0,0,100,40, the outline must take
 * that rect, radius 20 (half the 40-pixel height) and alpha 1. With none set, the alpha must drop
 * to 0.
 */
package app.chip.outline;

import static org.junit.Assert.assertEquals;

import android.graphics.Outline;
import android.graphics.Rect;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {

    @Test
    public void outlineComesFromTheChipDrawable() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        chip.h_3 = new com.google.android.material.chip.a_2();
        chip.h_3.setBounds(0, 0, 100, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        assertEquals(new Rect(0, 0, 100, 40), rect);
        assertEquals(20f, outline.getRadius(), 0f);
        assertEquals(1f, outline.getAlpha(), 0f);
    }

    @Test
    public void noDrawableGivesATransparentOutline() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        Outline outline = new Outline();
        // Alpha starts at 1, so the assertion below shows the provider itself lowered it to 0.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
