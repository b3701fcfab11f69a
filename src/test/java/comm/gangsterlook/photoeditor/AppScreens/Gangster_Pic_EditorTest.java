/*
 * Runs the crop, edit and save flow. A 40×30 bitmap is placed in
 * Gangster_MainActivity.userImageBitmap, the cropper's done item yields the editor intent, and
 * `save()` replays that intent in a new editor and presses done. NATIVE graphics mode makes
 * bitmaps real, so the written JPEG can be decoded and measured.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import comm.gangsterlook.photoeditor.AppUtils.StorageUtils;
import comm.gangsterlook.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gangster_Pic_EditorTest {

    /**
     * Builds a fresh editor from the same intent on each call and returns the intent it started,
     * which must be the sharer.
     */
    private static Intent save(Intent editorIntent) {
        Gangster_Pic_Editor editor = Robolectric.buildActivity(Gangster_Pic_Editor.class, editorIntent).setup().get();
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(editor.isFinishing());
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheCropAsACreationAndOpensTheSharer() {
        // Set before the cropper is built, because the cropper is expected to read this static
        // field on setup.
        Gangster_MainActivity.userImageBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Gangster_ImageCropper cropper = Robolectric.buildActivity(Gangster_ImageCropper.class).setup().get();
        shadowOf(cropper).clickMenuItem(R.id.action_done);
        Intent editorIntent = shadowOf(cropper).getNextStartedActivity();

        Intent sharer = save(editorIntent);
        assertEquals(Gangster_ImageSharer.class.getName(), sharer.getComponent().getClassName());
        // Unset on this path, unlike the "adpt" value the creations grid sends.
        assertNull(sharer.getStringExtra("from"));
        File folder = new StorageUtils(cropper).getCreateStorageDirectoryPath(Gangster_MainActivity.app_name_string);
        File saved = new File(sharer.getStringExtra("imgPath"));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // 40 by 30, the same as the source bitmap, so the crop and save kept the full image.
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());

        // A second save from the same intent must add a new file rather than overwrite the first,
        // leaving two in the folder.
        save(editorIntent);
        assertEquals(2, folder.listFiles().length);
    }
}
