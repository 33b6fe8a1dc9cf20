/*
 * Drives the folder picker that Settings' storage row opens, over a small external-storage tree of
 * DCIM/Camera, Music and one plain file. Rows are read off a laid-out RecyclerView; the up entry
 * "...." comes first, and the rest are compared sorted because Java leaves folder listing order
 * unspecified. The tests walk down and up, set a save folder and see it stored in DataHolder and
 * shown in Settings, create a folder through a dialog, and check that unreadable folders list only
 * the up entry.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenDirectoryTest {

    /**
     * Below this root the picker shows paths relative with a trailing slash, the root itself as
     * its absolute path.
     */
    final File ROOT = Environment.getExternalStorageDirectory();

    Settings settings;

    /** The picker as Settings' storage row opens it, over a root with DCIM/Camera, Music and a file. */
    OpenDirectory pickerFromSettings() throws Exception {
        // Static, so it is cleared here to start every picker at the root.
        OpenDirectory.relativePath = null;
        new File(ROOT, "DCIM/Camera").mkdirs();
        new File(ROOT, "Music").mkdirs();
        // A plain file, which must never appear as a row.
        new File(ROOT, "notes.txt").createNewFile();
        AppFlow.database("false", "false", "4");
        // Settings is kept in a field so tests can check its label after the picker sets a folder,
        // or open a new picker from it.
        settings = AppFlow.start(Settings.class, AppFlow.click(AppFlow.home(), R.id.open_settings));
        return AppFlow.start(OpenDirectory.class, AppFlow.click(settings, R.id.storage_path));
    }

    /** The rows shown, "...." first, the folders after it sorted. */
    static List<String> rows(OpenDirectory picker) {
        RecyclerView list = picker.findViewById(R.id.lview1);
        // Measured and laid out by hand, 2000 pixels tall, so the list creates a child view for
        // each row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.directory_name)).getText().toString());
        }
        // Sorting from index 1 on keeps "...." first.
        Collections.sort(rows.subList(1, rows.size()));
        return rows;
    }

    static void tap(OpenDirectory picker, String row) {
        RecyclerView list = picker.findViewById(R.id.lview1);
        // Lays the list out so its rows exist as children before they are searched.
        rows(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.directory_name);
            if (name.getText().toString().equals(row)) {
                name.performClick();
                return;
            }
        }
        // Fails the test when no row has that name.
        throw new AssertionError("no row " + row);
    }

    /**
     * Depth-first search for the first EditText under view; null when there is none.
     */
    static EditText nameField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = nameField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String path(OpenDirectory picker) {
        return ((TextView) picker.findViewById(R.id.path_of_dire)).getText().toString();
    }

    @Test
    public void goesIntoAFolderAndSetsItAsTheSaveFolder() throws Exception {
        OpenDirectory picker = pickerFromSettings();
        // notes.txt is missing, so only folders are listed.
        assertEquals("[...., DCIM, Music]", rows(picker).toString());

        tap(picker, "DCIM");
        assertEquals("DCIM/", path(picker));
        assertEquals("[...., Camera]", rows(picker).toString());

        picker.findViewById(R.id.set_dire).performClick();
        // The stored folder is absolute: the root's path plus "/DCIM/".
        String chosen = ROOT.getAbsolutePath() + "/DCIM/";
        assertEquals(chosen, DataHolder.getAccess().saveDirectory(picker));
        assertEquals(chosen, ((TextView) settings.findViewById(R.id.storage_path_set)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void upEntryGoesUpOneLevelAndDoesNothingAtTheRoot() throws Exception {
        OpenDirectory picker = pickerFromSettings();
        // At the root the up entry leaves the path and rows as they are.
        tap(picker, "....");
        assertEquals(ROOT.getAbsolutePath(), path(picker));
        assertEquals("[...., DCIM, Music]", rows(picker).toString());

        tap(picker, "DCIM");
        tap(picker, "Camera");
        assertEquals("DCIM/Camera/", path(picker));
        // Camera is empty, so only the up entry remains.
        assertEquals("[....]", rows(picker).toString());
        tap(picker, "....");
        assertEquals("DCIM/", path(picker));
        assertEquals("[...., Camera]", rows(picker).toString());
    }

    @Test
    public void foldersThatCantBeReadListNoSubfolders() throws Exception {
        OpenDirectory picker = pickerFromSettings();
        // Music is gone since the list was shown.
        new File(ROOT, "Music").delete();
        tap(picker, "Music");
        assertEquals("Music/", path(picker));
        assertEquals("[....]", rows(picker).toString());

        // The storage root itself can't be read.
        for (File file : Files.walk(ROOT.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).toArray(File[]::new)) {
            file.delete();
        }
        // A fresh picker from the still-open Settings, now over a root that is gone.
        picker = AppFlow.start(OpenDirectory.class, AppFlow.click(settings, R.id.storage_path));
        assertEquals("[....]", rows(picker).toString());
    }

    @Test
    public void createsANamedFolderAndGoesIntoIt() throws Exception {
        OpenDirectory picker = pickerFromSettings();
        tap(picker, "DCIM");
        AppFlow.coversItsLabel(picker.findViewById(R.id.create_directory));
        picker.findViewById(R.id.create_directory).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by type in the dialog's view tree.
        nameField(dialog.getWindow().getDecorView()).setText("Saved");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One second of looper time lets work posted by the click run.
        AppFlow.idle(1);

        assertTrue(new File(ROOT, "DCIM/Saved").isDirectory());
        // The picker moves into the new folder.
        assertEquals("DCIM/Saved/", path(picker));
    }

    @Test
    public void anEmptyNameCreatesNothingAndCancelCloses() throws Exception {
        OpenDirectory picker = pickerFromSettings();
        // Entry count of the root before the empty-name attempt.
        int entries = ROOT.list().length;
        picker.findViewById(R.id.create_directory).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle(1);
        assertEquals(entries, ROOT.list().length);
        // The path stays at the root.
        assertEquals(ROOT.getAbsolutePath(), path(picker));

        picker.findViewById(R.id.cancel_dire).performClick();
        assertTrue(picker.isFinishing());
    }
}
