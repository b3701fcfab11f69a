/*
 * Robolectric tests for the saved-creations screen. Each test writes files into the creations
 * folder first, then opens Gangster_MyCreation, because the folder is scanned while the activity
 * is set up. The scan's result is applied only when the main looper runs, so `idle()` must follow
 * `open()` and any delete. Assertions go through FolderImageStringList, the grid's cells, the
 * intents the screen starts and `ShadowDialog`.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import comm.gangsterlook.photoeditor.AppUtils.StorageUtils;
import comm.gangsterlook.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Gangster_MyCreationTest {

    private File folder;

    @Before
    public void creationsFolder() {
        // The folder scan runs at once on the calling thread; its result still arrives through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Resolved the same way the Pic_Editor test locates saved creations, so these tests and
        // the saving path share one folder.
        folder = new StorageUtils(RuntimeEnvironment.getApplication()).getCreateStorageDirectoryPath(Gangster_MainActivity.app_name_string);
    }

    /**
     * Writes the name's bytes so the file is not empty, then sets its modification time, which is
     * what the grid sorts by (for example a.jpg at 1,000,000 ms sorts after c.jpeg at 2,000,000
     * ms).
     */
    private File save(String name, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, which delivers the posted scan result and
     * the refresh after a delete.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The "fromMain" extra matters for the back test: with it, a second back press starts the main
     * screen.
     */
    private static Gangster_MyCreation open() {
        Gangster_MyCreation creations = Robolectric.buildActivity(Gangster_MyCreation.class,
                new Intent().putExtra("fromMain", "yes")).setup().get();
        idle();
        return creations;
    }

    /**
     * The position is an adapter position in newest-first order; a holder that was not laid out
     * yields null here and the test fails with an exception.
     */
    private static View cell(Gangster_MyCreation creations, int position) {
        RecyclerView grid = creations.findViewById(R.id.FolderImageListView);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.folderimageview);
    }

    @Test
    public void gridListsImagesNewestFirstAndATapOpensTheSharer() throws IOException {
        File oldest = save("a.jpg", 1_000_000L);
        File newest = save("b.png", 3_000_000L);
        File middle = save("c.jpeg", 2_000_000L);
        // Newest of all but not an image, so it must be left out; index 0 is therefore b.png at
        // 3,000,000 ms.
        save("notes.txt", 4_000_000L);

        Gangster_MyCreation creations = open();
        assertEquals(3, creations.FolderImageStringList.size());
        assertEquals(newest.getPath(), creations.FolderImageStringList.get(0).getPath());
        assertEquals(middle.getPath(), creations.FolderImageStringList.get(1).getPath());
        assertEquals(oldest.getPath(), creations.FolderImageStringList.get(2).getPath());

        cell(creations, 0).performClick();
        Intent sharer = shadowOf(creations).getNextStartedActivity();
        assertEquals(Gangster_ImageSharer.class.getName(), sharer.getComponent().getClassName());
        assertEquals(newest.getPath(), sharer.getStringExtra("imgPath"));
        assertEquals("adpt", sharer.getStringExtra("from"));
    }

    @Test
    public void deleteRemovesExactlyTheSelectedImages() throws IOException {
        File first = save("a.jpg", 3_000_000L);
        File kept = save("b.jpg", 2_000_000L);
        File third = save("c.jpg", 1_000_000L);
        Gangster_MyCreation creations = open();

        // Sorted as a.jpg, b.jpg, c.jpg (3M, 2M, 1M ms), so long-pressing positions 0 and 2
        // selects a.jpg and c.jpg and leaves b.jpg unselected.
        cell(creations, 0).performLongClick();
        cell(creations, 2).performLongClick();
        // Delete shows a confirmation AlertDialog, and nothing is removed until its positive
        // button is pressed.
        shadowOf(creations).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(first.exists());
        assertFalse(third.exists());
        assertTrue(kept.exists());
        assertEquals(1, creations.FolderImageStringList.size());
        assertEquals(kept.getPath(), creations.FolderImageStringList.get(0).getPath());
    }

    @Test
    public void backClearsASelectionBeforeReturningToTheMainScreen() throws IOException {
        save("a.jpg", 1_000_000L);
        Gangster_MyCreation creations = open();
        cell(creations, 0).performLongClick();

        // The first back press with a selection active must only clear it: the screen keeps
        // running and starts nothing.
        creations.onBackPressed();
        assertFalse(creations.isFinishing());
        assertFalse(creations.FolderImageStringList.get(0).isChecked());
        assertNull(shadowOf(creations).getNextStartedActivity());

        creations.onBackPressed();
        assertEquals(Gangster_MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }

    /**
     * The executor queues the scan instead of running it, so the test can run it itself; the
     * adapter stays empty until the looper runs, which shows the list is filled only through the
     * main thread.
     */
    @Test
    public void folderScanFillsTheGridListOnlyOnTheMainThread() throws IOException {
        save("a.jpg", 1_000_000L);
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        Gangster_MyCreation creations = Robolectric.buildActivity(Gangster_MyCreation.class).setup().get();

        scans.get(0).run();
        assertEquals(0, creations.savedImagesAdapter.getItemCount());
        idle();
        assertEquals(1, creations.savedImagesAdapter.getItemCount());
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        Gangster_MyCreation creations = open();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.linear_empty_view).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.FolderImageListView).getVisibility());
    }

    /**
     * The dialog must appear once two images exist, and not again on a later open with the same
     * images.
     */
    @Test
    public void infoDialogShowsOnceTwoImagesExist() throws IOException {
        save("a.jpg", 1_000_000L);
        open();
        assertNull(ShadowDialog.getLatestDialog());

        save("b.jpg", 2_000_000L);
        open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Clears the recorded dialog, so the null check below reflects only the third open.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
