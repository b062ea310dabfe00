/*
 * Checks the log viewer activity: the header line always comes first, logged lines follow newest
 * first with a colour span each, a pull-down reload picks up later lines, and clearing waits for a
 * yes. Lines are written through a running Main's log method and read back by opening a fresh
 * Logfile.
 */
package de.peldevel.apk.viewpasswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogfileTest {

    /**
     * Every shown log starts with this line and a newline, even an empty one, as the first check
     * below requires.
     */
    private static final String HEADER = "ViewPasswords 2.15";

    /**
     * Reading the text only after loading turns false keeps each check off a view that may still
     * be filling.
     */
    private static Logfile open() throws Exception {
        Logfile logfile = Robolectric.buildActivity(Logfile.class).setup().get();
        Host.waitFor(() -> !logfile.loading);
        return logfile;
    }

    private static String shown(final Logfile logfile) {
        return ((TextView) logfile.findViewById(R.id.tv1)).getText().toString();
    }

    @Test
    public void showsHeaderThenNewestLinesFirst() throws Exception {
        assertEquals(HEADER + "\n", shown(open()));
        Main main = Host.startMain();
        main.log("change: one");
        main.log("ignore: two");
        Logfile logfile = open();
        // Lines come out in reverse order of logging, and the "ignore:" prefix is shown as
        // "ignored:".
        assertEquals(HEADER + "\nignored: two\nchange: one\n", shown(logfile));
        Spanned text = (Spanned) ((TextView) logfile.findViewById(R.id.tv1)).getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The spans are taken by index, so these checks follow the order in which getSpans returns
        // them.
        assertEquals(0xFF00AF00, colours[0].getForegroundColor());
        assertEquals(0xFFEF0000, colours[1].getForegroundColor());
    }

    @Test
    public void pullingDownReloads() throws Exception {
        Main main = Host.startMain();
        Logfile logfile = open();
        main.log("later");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) logfile.findViewById(R.id.refresh);
        layout.setRefreshing(true);
        // The listener is run directly instead of by a swipe; it clears the refreshing flag at
        // once, while the new text arrives later, hence the wait.
        new LogfileRefreshListener(logfile, layout).onRefresh();
        assertFalse(layout.isRefreshing());
        Host.waitFor(() -> shown(logfile).contains("later"));
    }

    @Test
    public void clearAsksFirst() throws Exception {
        Host.startMain().log("kept");
        Logfile logfile = open();
        // Menu item 0 clears the log: the negative answer leaves it as it was, the positive one
        // leaves only the header.
        shadowOf(logfile).clickMenuItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(shown(logfile).contains("kept"));

        shadowOf(logfile).clickMenuItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> shown(logfile).equals(HEADER + "\n"));
    }
}
