/*
 * Launcher activity that keeps the app's shared state in static fields: configData, the list of
 * {name, stored value} pairs that Xservice's binder reads and changes, plus appContext, saving and
 * state. onCreate loads the entries from the config file in the app's files folder. It fills both
 * menus from one string array with one click listener, shows the fixed menu on large screens and
 * the slide-in panel otherwise, binds Xservice and starts a licence check. onResume rebuilds the
 * entry list from configData, so changes made while the screen was away show up. log and logState
 * append to the file that Logfile displays.
 */
package de.peldevel.apk.viewpasswords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.device.info.ActivityState;
import de.peldevel.apk.viewpasswords.adapter.FilterAdapter;
import de.peldevel.apk.viewpasswords.common.ui.ThemeUtils;
import de.peldevel.apk.viewpasswords.donate.LicenseChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Launcher activity: the menu, the entry list with its search field, and the saved entries.
 *
 */
public class Main extends Activity {

    /** Application context, set when Main is created. */
    static Context appContext;

    /** True while SaveConfigTask writes the entries. */
    static boolean saving = false;

    /** Name of the saved entries' file, without ".config". */
    static String configName = "viewpasswords";

    /** The entries: each a name and a stored value. */
    static ArrayList<String[]> configData = new ArrayList<String[]>();

    /** State last set by updateState. */
    static int state = 0;

    /** Opens and closes the slide-in menu and sets the menus' choice mode. */
    Transitioner transitioner;

    /** Menu in the slide-in panel (small screens). */
    ListView listView1;

    /** Fixed menu (large screens). */
    ListView listView2;

    /** Action of each menu position after the header. */
    final int[] menuActions = {1, 2, 3, 4, 5, 6, 7};

    /** Root view of the screen. */
    View contentView;

    /** Search field of the entry list. */
    EditText searchField;

    /** The entry list. */
    private ListView entryList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Set first, because log, BlockerClient.bind and the licence check all read the static
        // appContext.
        appContext = getApplicationContext();
        contentView = getLayoutInflater().inflate(R.layout.main, null);
        setContentView(contentView);
        // Runs before the lists are built. If the file is missing or unreadable, configData starts
        // empty.
        loadConfig();
        listView1 = findViewById(R.id.menu_panel);
        listView2 = findViewById(R.id.menu_fixed);
        transitioner = new Transitioner(listView1);
        final MainItemClickListener listener = new MainItemClickListener(this);
        // Both menus get the same items, listener and single-choice mode, so a position means the
        // same action in either one. Only one of the two is visible at a time.
        for (ListView list : new ListView[] {listView1, listView2}) {
            list.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_activated_1,
                    getResources().getStringArray(R.array.menu)));
            list.setOnItemClickListener(listener);
            transitioner.setChoiceMode(ListView.CHOICE_MODE_SINGLE, list);
        }
        // On large screens the fixed menu shows and the home button stays off. On small screens
        // the fixed menu is gone and the home button opens the panel instead.
        final boolean large = ActivityState.isLargeScreen(this);
        listView2.setVisibility(large ? View.VISIBLE : View.GONE);
        getActionBar().setDisplayHomeAsUpEnabled(!large);
        entryList = findViewById(R.id.entries);
        searchField = findViewById(R.id.search);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        BlockerClient.bind(appContext);
        new LicenseChecker(appContext).checkLicense(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the adapter on every resume picks up entries added or removed through the
        // service, and it empties the search field.
        showEntries();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Opens the panel first, then posts ShowCheckedItemsTask so it runs after this event
            // has returned.
            transitioner.open();
            new Handler().post(new ShowCheckedItemsTask(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back is handed to HideCheckedItemsTask instead of leaving the
        // activity.
        if (transitioner.isOpen()) {
            new Handler().post(new HideCheckedItemsTask(this));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the new state.
     * @param newState state
     */
    static void updateState(final int newState) {
        state = newState;
    }

    /**
     * File of saved entries.
     * @param context context
     * @param name config name
     * @return the file
     */
    static File configFile(final Context context, final String name) {
        // For example, configName "viewpasswords" gives viewpasswords.config in the files folder.
        // Xservice.loadBlob reads other names from the same folder.
        return new File(context.getFilesDir(), name + ".config");
    }

    /**
     * The app's log file, shown by Logfile.
     * @param context context
     * @return the file
     */
    static File logFile(final Context context) {
        return new File(context.getFilesDir(), "vp.log");
    }

    /**
     * Loads the saved entries; none when the file is missing or broken.
     */
    @SuppressWarnings("unchecked")
    private void loadConfig() {
        // The file holds one Java-serialized ArrayList<String[]>, the same form
        // Xservice.exportData produces. The cast is unchecked.
        try (ObjectInputStream in = new ObjectInputStream(
                new FileInputStream(configFile(this, configName)))) {
            configData = (ArrayList<String[]>) in.readObject();
        } catch (final Exception e) {
            // Any failure (a missing file, a bad stream or a wrong class) falls back to an empty
            // list rather than stopping the launch.
            configData = new ArrayList<String[]>();
        }
    }

    /**
     * Appends "[VP] text" to the log file.
     * @param text line to log
     */
    void log(final String text) {
        // Opens in append mode, which creates the file on first use. Each call adds one line of
        // the form "[VP] text".
        try (FileWriter writer = new FileWriter(logFile(appContext), true)) {
            writer.write("[VP] " + text + "\n");
        } catch (final IOException e) {
            // nothing to do - the log is best effort
        }
    }

    /**
     * Logs the text with the current state.
     * @param text line to log
     * @param toast also show the text as a toast
     */
    void logState(final String text, final boolean toast) {
        // For example, logState("saved", false) with state 2 appends "[VP] saved (state 2)".
        log(text + " (state " + state + ")");
        if (toast) {
            Toaster.show(appContext, text);
        }
    }

    /**
     * Deletes what the folder holds.
     * @param directory folder to empty
     */
    void clearDirectory(final File directory) {
        // listFiles returns null when the path is not a folder or cannot be read, and then nothing
        // happens. Subfolders are emptied before their own delete, because delete removes only an
        // empty folder. The folder passed in is kept.
        final File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDirectory(file);
                }
                file.delete();
            }
        }
    }

    /**
     * @return the adapter of the entry list
     */
    ListAdapter getCurrentAdapter() {
        return entryList.getAdapter();
    }

    /** Shows the entry list, all entries. */
    void showEntries() {
        // The adapter is given the live configData list, and its setFilter copies the matching
        // names at that moment.
        entryList.setAdapter(new FilterAdapter(this, configData));
        searchField.setText("");
    }

    /** Opens the log. */
    void openLogfile() {
        startActivity(new Intent(this, Logfile.class));
    }

    /** Opens the Tasker settings. */
    void openTasker() {
        startActivity(new Intent(this, Tasker.class));
    }

    /** Opens About. */
    void openAbout() {
        startActivity(new Intent(this, About.class));
    }

    /** Asks to reload. */
    void askReload() {
        ask(R.string.reload_ask, new ReloadDialogListener(this));
    }

    /** Asks to restart. */
    void askRestart() {
        ask(R.string.restart_ask, new GoneDialogListener(this));
    }

    /** Saves the entries on a thread. */
    void saveConfig() {
        // The write runs on a new thread, off the main thread. SaveConfigTask is handed this
        // activity.
        new Thread(new SaveConfigTask(this)).start();
    }

    /**
     * Shows a yes/no dialog.
     * @param message question
     * @param listener listener of both buttons
     */
    private void ask(final int message, final DialogInterface.OnClickListener listener) {
        // Both answers go to the one listener. Dismissing the dialog with back or by tapping
        // outside goes to DialogCancelListener instead.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, listener)
                .setOnCancelListener(new DialogCancelListener(this)).show();
    }

} // class Main
