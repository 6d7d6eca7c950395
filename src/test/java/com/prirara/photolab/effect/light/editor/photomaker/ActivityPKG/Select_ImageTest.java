/*
 * Drives the Select_Image home screen under Robolectric. It covers the store links behind a
 * confirm dialog, app sharing, the rating dialog, the exit dialog, the path taken when storage
 * permission is refused, and the offline banner. It also covers the Magic Touch pick, which turns
 * and scales a photo before opening PhotoEffectActivity. Each test builds a fresh activity and
 * reads what it started from the shadow's queue of started intents. Some results, such as
 * RatingState.rating, Select_Image.selectedBitmap and MyApplication.launchCounter, are read from
 * static fields.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.dialogs.RatingState;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import it.repix.android.PhotoEffectActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Select_ImageTest {
    /**
     * setup runs create, start, post-create, resume and visible, so the views are attached and
     * clickable.
     */
    private Select_Image home() {
        return Robolectric.buildActivity(Select_Image.class).setup().get();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idling the main looper runs anything the click posted before the test checks started
     * activities or toasts.
     */
    private static void tapPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreAppsOpensTheStoreSearch() {
        Select_Image home = home();
        home.findViewById(R.id.GetAds).performClick();
        tapPositive();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://search?q=pub:Bright+Pixel+Labs", next.getDataString());
    }

    @Test
    public void moreAppsWithoutAStoreAppToasts() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, which drives the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Select_Image home = home();
        home.findViewById(R.id.GetAds).performClick();
        tapPositive();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        Select_Image home = home();
        home.findViewById(R.id.shareAppImg).performClick();
        tapPositive();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertEquals("text/plain", next.getType());
        String text = next.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)));
        // The shared text ends with the store page link for this package.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    /**
     * Submit stays disabled until a star is tapped. The helper checks both states and returns the
     * dialog, still open.
     */
    private Dialog rateWithStar(Select_Image home, int starId) {
        home.findViewById(R.id.rateUspImg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.rateSubmit).isEnabled());
        dialog.findViewById(starId).performClick();
        assertTrue(dialog.findViewById(R.id.rateSubmit).isEnabled());
        return dialog;
    }

    @Test
    public void rateUsWithFiveStarsOpensTheStorePage() {
        Select_Image home = home();
        Dialog dialog = rateWithStar(home, R.id.rateStar5);
        assertEquals(5, RatingState.rating);
        // Five stars hide the low-rating section, and submit opens the store page.
        assertEquals(View.GONE, dialog.findViewById(R.id.rateLowLayout).getVisibility());
        dialog.findViewById(R.id.rateSubmit).performClick();
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = home.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE);
        // After a store rating, the SP_RATE_LIBRARY preferences hold a false rate flag and a
        // last-ask time of -1.
        assertFalse(prefs.getBoolean("SP_KEY_RATE_APP", true));
        assertEquals(-1L, prefs.getLong("SP_KEY_LAST_ASK_TIME", 0));
    }

    @Test
    public void rateUsWithTwoStarsOnlyThanks() {
        Select_Image home = home();
        Dialog dialog = rateWithStar(home, R.id.rateStar2);
        // Two stars show the low-rating section; submit then only toasts and starts nothing.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateLowLayout).getVisibility());
        dialog.findViewById(R.id.rateSubmit).performClick();
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeExit() {
        Select_Image home = home();
        // The first back shows the exit dialog. rlno1 dismisses it and keeps the activity; rlyes1
        // finishes it.
        home.onBackPressed();
        home.dialog.findViewById(R.id.rlno1).performClick();
        assertFalse(home.dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.dialog.findViewById(R.id.rlyes1).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void refusedPermissionShowsThePolicyDialog() {
        Select_Image home = home();
        home.findViewById(R.id.saveAlbum).performClick();
        // Robolectric records requestPermissions as a started activity with the
        // REQUEST_PERMISSIONS action. That intent is consumed here, before the later settings
        // intent is read.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        // the system's permission screen, not the albums
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(home).getNextStartedActivity().getAction());
        // -1 is PERMISSION_DENIED for both permissions, which brings up the policy dialog.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // btnMain2 opens this app's details page in system settings, shows a toast and closes the
        // dialog.
        policy.findViewById(R.id.btnMain2).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + home.getPackageName(), next.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(policy.isShowing());
    }

    @Test
    public void offlineTheBannerCollapses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the screen is expected to collapse relAds to height 0 and
        // hide webView.
        shadowOf(cm).setActiveNetworkInfo(null);
        Select_Image home = home();
        assertEquals(0, home.findViewById(R.id.relAds).getLayoutParams().height);
        assertEquals(View.GONE, home.webView.getVisibility());
    }

    @Test
    public void magicTouchTurnsAndCapsThePhotoForTheEffectsScreen() throws Exception {
        // Storage is granted before the activity exists, so the tap goes straight to the picker
        // instead of a permission request.
        grantStorage();
        Select_Image home = home();
        home.findViewById(R.id.magictouch).performClick();
        assertEquals(2, MyApplication.launchCounter);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // a 500x400 photo whose EXIF says "turn 90 degrees"
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // Worked case: the 500x400 photo turned 90 degrees is 400 wide and 500 tall. Scaled to a
        // designWidth w below 400, its height is 500 * w / 400; for example, w = 360 gives 450.
        writeJpegWithOrientation6(photo, 500, 400);
        // Robolectric's MediaStore.getBitmap decodes no pixels; it takes the size from this hint
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(photo), 500, 400);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        int width = MyApplication.designWidth;
        assertTrue(width < 400);
        assertEquals(width, Select_Image.selectedBitmap.getWidth());
        assertEquals(500 * width / 400, Select_Image.selectedBitmap.getHeight());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEffectActivity.class.getName(), next.getComponent().getClassName());
        PhotoEffectActivity effects = Robolectric.buildActivity(PhotoEffectActivity.class, next).setup().get();
        // The effects screen shows the same Bitmap object, handed over through the static
        // Select_Image.selectedBitmap.
        assertSame(Select_Image.selectedBitmap, ((BitmapDrawable) effects.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void magicTouchLeavesAPhotoWithUnreadableExifUnturned() {
        grantStorage();
        Select_Image home = home();
        home.findViewById(R.id.magictouch).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // No file behind the URI, so its stream (and EXIF) can't be opened; the bitmap is the hint.
        Uri gone = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"));
        ShadowBitmapFactory.provideWidthAndHeightHints(gone, 500, 400);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gone));
        // Unturned, the 500x400 bitmap keeps its landscape shape, so its height is 400 * w / 500;
        // for example, w = 360 gives 288. The effects screen still opens.
        assertEquals(400 * MyApplication.designWidth / 500, Select_Image.selectedBitmap.getHeight());
        assertEquals(PhotoEffectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // A JPEG with an APP1 Exif segment whose only tag is Orientation = 6.
    private static void writeJpegWithOrientation6(File file, int width, int height) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] body = jpeg.toByteArray();
        byte[] app1 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1,
                1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        // Bytes 4 and 5 hold the big-endian length of the segment that follows the 2-byte SOI
        // marker, taken here to be APP0. That length counts its own two bytes, so 4 plus the
        // length is the offset just past the segment; for example, 16 gives 20.
        int afterApp0 = 4 + ((body[4] & 0xFF) << 8 | (body[5] & 0xFF));
        // The APP1 segment goes between that first segment and everything after it, so the rest of
        // the file stays byte for byte as ImageIO wrote it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body, 0, afterApp0);
            out.write(app1);
            out.write(body, afterApp0, body.length - afterApp0);
        }
    }
}
