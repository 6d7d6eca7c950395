/*
 * Checks the splash screen's timed reveal: after about four seconds the start button appears and
 * the spinner hides. A tap then opens Select_Image only when storage is granted; otherwise it asks
 * for storage with request code 123. Pausing drops the pending reveal along with updateReceiver's
 * LocalBroadcastManager registration, until resume starts a new wait.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity startAndWait() {
        // create to resume only: visible() lets the endless animation's frames run the clock on
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        View start = splash.findViewById(R.id.img_app_start);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spinKitView1).getVisibility());
        // Four seconds of main-looper time run the delayed reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.spinKitView1).getVisibility());
        return splash;
    }

    @Test
    public void startButtonAfterFourSecondsOpensHomeWhenStorageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = startAndWait();
        splash.findViewById(R.id.img_app_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Select_Image.class.getName(), next.getComponent().getClassName());
        // The splash finishes after handing over to the home screen.
        assertTrue(splash.isFinishing());
        // the ad stand-ins answer no fill, so no interstitial is held
        assertNull(splash.interstitialAd);
    }

    @Test
    public void withoutStorageTheTapAsksWithRequest123AndStays() {
        SplashActivity splash = startAndWait();
        splash.findViewById(R.id.img_app_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permission request is recorded as a started activity; once it is taken from the
        // queue, nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /**
     * Reads LocalBroadcastManager's private mReceivers map, keyed by receiver, by reflection to
     * see whether updateReceiver is registered.
     */
    private static boolean registered(SplashActivity splash) throws Exception {
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(splash))).containsKey(splash.updateReceiver);
    }

    @Test
    public void pauseDropsThePendingRevealAndResumeRestartsTheWait() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause();
        SplashActivity splash = controller.get();
        // Pause has unregistered the receiver, and five idle seconds show that no reveal ran while
        // paused.
        assertFalse(registered(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, splash.findViewById(R.id.img_app_start).getVisibility());
        // Resume registers the receiver again and the wait starts over, so another four seconds
        // bring the button back.
        controller.resume();
        assertTrue(registered(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_app_start).getVisibility());
    }
}
