/*
 * Covers picking a photo on the home screen, with both storage permissions granted before each
 * Select_Image is built. One test taps the start button and expects the static launch counter to
 * move from 0 to 1 and a chooser to be started for result under code 9072. The other two call
 * onActivityResult directly with that code. A file URI must open Image_Crop with its plain path,
 * and an unresolvable content URI must start nothing.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Picking a photo on the home screen: the chooser, then the picked URI to Image_Crop. */
@RunWith(RobolectricTestRunner.class)
public class Select_ImagePickTest {

    /**
     * Rebuilt in setUp, so every test gets a fresh, resumed activity.
     */
    private Select_Image activity;

    @Before
    public void setUp() {
        // Granted before the activity is built, so it finds the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Select_Image.class).setup().get();
    }

    @Test
    public void appStartAsksForAnImageForTheCropFlow() {
        // launchCounter is a static field and keeps its value between tests; resetting it makes
        // exactly 1 the expected count after one tap.
        MyApplication.launchCounter = 0;
        activity.findViewById(R.id.appStart).performClick();
        assertEquals(1, MyApplication.launchCounter);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 9072 is the request code that the other tests hand back to onActivityResult.
        assertEquals(9072, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
    }

    @Test
    public void aFileUriOpensImageCropWithItsPath() {
        // Goes straight to onActivityResult, skipping the chooser; the file URI's path
        // "/sdcard/DCIM/a.jpg" must arrive unchanged as imagePath.
        activity.onActivityResult(9072, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Image_Crop.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", next.intent.getStringExtra("imagePath"));
    }

    @Test
    public void aUriThatCannotBeResolvedOpensNothing() {
        // Robolectric's content resolver has no row for this media id, so no file path comes out
        // of the URI and no next screen may be started.
        activity.onActivityResult(9072, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
