/*
 * Robolectric tests reach the saved-creations screen the way the home screen does: grant storage
 * permissions, click saveAlbum, check that the started intent targets Albums1, then build Albums1
 * from it. Files are placed in a folder, named by the save_creation string, under the public DCIM
 * directory. The gvCreation grid must list them, and tapping an item starts Item_Share with that
 * file's path.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Albums1Test {
    private static File saved(String name) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.save_creation));
        folder.mkdirs();
        File file = new File(folder, name);
        // An empty file is enough, since only its presence in the folder is counted.
        new FileOutputStream(file).close();
        return file;
    }

    private static ActivityController<Albums1> openFromHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Select_Image home = Robolectric.buildActivity(Select_Image.class).setup().get();
        home.findViewById(R.id.saveAlbum).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails early if the button starts some other screen.
        assertEquals(Albums1.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Albums1.class, intent).setup();
    }

    @Test
    public void savedFilesAreListedAndATapOpensShare() throws Exception {
        File file = saved("GlitterPhoto_1.png");
        Albums1 albums = openFromHome().get();
        GridView grid = albums.findViewById(R.id.gvCreation);
        assertEquals(1, grid.getAdapter().getCount());
        // getView is given no recycled view, and the click goes to the itemSaved child of the item
        // it builds.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.itemSaved).performClick();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(Item_Share.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void noFolderGivesAnEmptyGridAndReturningListsNewFiles() throws Exception {
        // No file is written first, so the grid must start empty.
        ActivityController<Albums1> controller = openFromHome();
        GridView grid = controller.get().findViewById(R.id.gvCreation);
        assertEquals(0, grid.getAdapter().getCount());
        // The file is added while the screen is paused. The count of one after resume shows the
        // grid is refilled from the folder on returning.
        controller.pause();
        saved("GlitterPhoto_2.png");
        controller.resume();
        assertEquals(1, grid.getAdapter().getCount());
    }
}
