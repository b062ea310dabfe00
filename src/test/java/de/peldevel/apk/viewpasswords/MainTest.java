/*
 * Drives the main activity through its menu: the sliding panel on a normal screen and the fixed
 * list on a large one, the entry search, the reload and restart confirmations, and saving entries
 * and reading them back at the next start. Menu positions used here are 1 entries, 2 log, 3
 * Tasker, 4 About, 5 reload, 6 restart and 7 save. The helpers read the next started activity, the
 * log file, or answer the latest dialog.
 */
package de.peldevel.apk.viewpasswords;

import static de.peldevel.apk.viewpasswords.Host.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * getNextStartedActivity takes the intent off the queue, so each start is seen once and null
     * means nothing started since the last call; the short class name is relative to the package,
     * as ".Logfile".
     */
    private static String started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static String log() throws Exception {
        return new String(Files.readAllBytes(Main.logFile(app()).toPath()));
    }

    /**
     * Idling after the click lets the answer take effect before the caller's checks run.
     */
    private static void answer(final int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void menuPanelOpensRunsItemAndCloses() {
        Main main = Host.startMain();
        // On a normal screen the fixed menu list is hidden and the menu lives in the panel.
        assertEquals(View.GONE, main.listView2.getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        Host.idle();
        assertTrue(main.transitioner.isOpen());
        assertEquals(ListView.CHOICE_MODE_MULTIPLE, main.listView2.getChoiceMode());
        // Position 2 opens the log viewer and sets the check in both lists; the panel stays open
        // until a delayed close, which has run once 250 ms of main-looper time have passed.
        shadowOf(main.listView1).performItemClick(2);
        assertEquals(".Logfile", started());
        assertTrue(main.listView1.isItemChecked(2) && main.listView2.isItemChecked(2));
        assertTrue(main.transitioner.isOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(main.transitioner.isOpen());

        shadowOf(main).clickMenuItem(android.R.id.home);
        Host.idle();
        // Back with the panel open closes it and clears the check instead of finishing the
        // activity.
        main.onBackPressed();
        Host.idle();
        assertFalse(main.transitioner.isOpen());
        assertFalse(main.listView1.isItemChecked(2));
        assertFalse(main.isFinishing());

        // Positions 0 and 8 start nothing; 8 lies one past the eight items that StartTest counts.
        for (int position : new int[] {0, 8}) {
            new MainItemClickListener(main).onItemClick(main.listView1, null, position, 0);
            assertNull(started());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsFixedMenu() {
        Main main = Host.startMain();
        assertEquals(View.VISIBLE, main.listView2.getVisibility());
        shadowOf(main.listView2).performItemClick(4);
        assertEquals(".About", started());
        shadowOf(main.listView2).performItemClick(3);
        assertEquals(".Tasker", started());
    }

    @Test
    public void searchFiltersEntryNames() {
        Main main = Host.startMain();
        BlockerClient.getService().addEntry("Mail");
        BlockerClient.getService().addEntry("Bank");
        BlockerClient.getService().addEntry("Email");
        // The search matches anywhere in the name and ignores case, so "MA" keeps Mail and Email
        // in the order they were added, and an empty search brings back all three.
        shadowOf(main.listView1).performItemClick(1);
        assertEquals(3, main.getCurrentAdapter().getCount());
        main.searchField.setText("MA");
        assertEquals(2, main.getCurrentAdapter().getCount());
        assertEquals("Email", main.getCurrentAdapter().getItem(1));
        main.searchField.setText("");
        assertEquals(3, main.getCurrentAdapter().getCount());
    }

    @Test
    public void reloadAsksThenEmptiesCacheAndRestarts() throws Exception {
        Main main = Host.startMain();
        File cached = new File(app().getCacheDir(), "cached");
        new FileOutputStream(cached).close();
        // The empty file in the cache dir shows whether the cache was emptied; the negative answer
        // keeps it and starts nothing.
        shadowOf(main.listView1).performItemClick(5);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        assertNull(started());

        shadowOf(main.listView1).performItemClick(5);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertTrue(log().contains("[VP] [RELOAD]"));
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(Main.class.getName(), restart.getComponent().getClassName());
        // The restart is a new start of Main that clears the task rather than a relaunch of the
        // current activity.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void restartAsksThenRestarts() throws Exception {
        Main main = Host.startMain();
        // Cancelling the dialog counts as no; only the positive answer logs and starts Main again.
        shadowOf(main.listView1).performItemClick(6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.cancel();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertNull(started());

        shadowOf(main.listView1).performItemClick(6);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(log().contains("[VP] [GONE]"));
        assertEquals(".Main", started());
    }

    @Test
    public void savedEntriesAreLoadedAtNextStart() throws Exception {
        Main main = Host.startMain();
        BlockerClient.getService().addEntry("Mail");
        // State 0 is set first so that reaching state 2 with saving false marks the end of this
        // save.
        Main.updateState(0);
        shadowOf(main.listView1).performItemClick(7);
        Host.waitFor(() -> Main.state == 2 && !Main.saving);
        assertTrue(log().contains("save"));

        // configData is static and outlives the activity, so it is emptied to make the next Main
        // read the saved file.
        Main.configData.clear();
        Main next = Host.startMain();
        assertEquals(1, next.getCurrentAdapter().getCount());
        assertEquals("Mail", next.getCurrentAdapter().getItem(0));

        // Unreadable file contents and a missing file both give an empty list rather than an
        // error.
        Files.write(Main.configFile(app(), Main.configName).toPath(), new byte[] {1, 2, 3});
        assertEquals(0, Host.startMain().getCurrentAdapter().getCount());
        Main.configFile(app(), Main.configName).delete();
        assertEquals(0, Host.startMain().getCurrentAdapter().getCount());
    }
}
