/*
 * Drives the share screen end to end under Robolectric. It writes a real 40x30 PNG into the public
 * DCIM folder and opens Item_Share on that path. It then checks that the preview is filled and
 * that the share button starts a chooser wrapping an ACTION_SEND with a readable content URI.
 * Last, it checks that the back button finishes the screen. All steps run in order on one activity
 * instance, so each intent read is the one the preceding click started.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Item_ShareTest {
    @Test
    public void showsTheSavedImageSharesItAsPngAndBackReturns() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder is created first so ImageIO.write has a parent directory to write into;
        // mkdirs just returns false when the folder already exists.
        folder.mkdirs();
        File file = new File(folder, "GlitterPhoto_3.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Item_Share.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("from", "PeircingImage");
        // setup() runs create through resume, so the preview ImageView already holds whatever the
        // activity loaded from the path.
        Item_Share share = Robolectric.buildActivity(Item_Share.class, open).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.ivShareImage)).getDrawable());

        share.findViewById(R.id.btnShareImage).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT, so type, stream and flags are
        // read from that inner intent, not from the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read-grant flag a receiving app would get the content URI but no permission
        // to read it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the receiving app can open what it is handed
        assertNotNull(share.getContentResolver().openInputStream(stream));

        share.findViewById(R.id.btnShareBack).performClick();
        assertTrue(share.isFinishing());
    }
}
