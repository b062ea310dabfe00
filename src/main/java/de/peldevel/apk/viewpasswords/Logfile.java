/*
 * Shows the app's log file. onCreate loads it once, and a pull on the refresh layout loads it
 * again through LogfileRefreshListener. loadLog starts a LogfileLoadTask only while loading is
 * false. The menu's single item opens a yes/no dialog whose listener is built on this activity, so
 * it can reach clearLog. The file is named by Main.logFile, so Main.log writes the same file that
 * this screen reads and deletes.
 */
package de.peldevel.apk.viewpasswords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;

import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app log, newest first; pull to refresh, clear from the action bar.
 *
 */
public class Logfile extends Activity {

    /** Tag that starts each line of the log. */
    final String logTag = "VP";

    /** Application context. */
    Context appContext;

    /** True while LogfileLoadTask runs. */
    boolean loading = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logfile);
        appContext = getApplicationContext();
        final SwipeRefreshLayout layout = findViewById(R.id.refresh);
        layout.setOnRefreshListener(new LogfileRefreshListener(this, layout));
        loadLog();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The item gets no id, because onOptionsItemSelected treats every item as a request to
        // clear.
        menu.add(R.string.clear);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final LogfileClearDialogListener listener = new LogfileClearDialogListener(this);
        // Both buttons share one listener, which receives the button that was pressed.
        new AlertDialog.Builder(this).setMessage(R.string.clear_ask)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, listener).show();
        return true;
    }

    /**
     * @return stream of the app's log file
     * @throws IOException when there is no log
     */
    InputStream openLog() throws IOException {
        // Throws FileNotFoundException, an IOException, when nothing has been logged yet, since
        // Main.log creates the file only on its first write.
        return new FileInputStream(Main.logFile(appContext));
    }

    /** Loads the log unless a load runs. */
    void loadLog() {
        if (!loading) {
            new LogfileLoadTask(this).execute();
        }
    }

    /** Shows the top of the log, where the newest lines are. */
    void onLogLoaded() {
        // Scrolls to the top, where the newest lines are because the log is shown newest first.
        findViewById(R.id.scroll).scrollTo(0, 0);
    }

    /** Empties the log. */
    void clearLog() {
        // Deleting the file empties the log. Main.log recreates it on the next write, and openLog
        // fails until then.
        Main.logFile(appContext).delete();
    }

} // class Logfile
