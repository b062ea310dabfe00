package de.peldevel.apk.viewpasswords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * SaveConfigTask.
 *
 */
class SaveConfigTask implements Runnable {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    SaveConfigTask(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Save configuration to file in background.
     */
    public void run() {
        // saving stays true for the whole write and is cleared at the end even when the write
        // fails; a failed write is logged.
        Main.saving = true;

        mainActivity.logState("[unbootable] save", false);

        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try {
            // Writes to <filesDir>/<configName>.config, replacing any existing file.
            fos = new FileOutputStream(Main.appContext.getFilesDir().getAbsolutePath()
                    + File.separator + Main.configName + ".config");
            out = new ObjectOutputStream(fos);
            out.writeObject(Main.configData);
            out.close();
        } catch (final Exception ec) {
            mainActivity.logState("[unbootable] save failed: " + ec, false);
        }
        try {
            // Closes the file when the ObjectOutputStream could not be built; a null fos throws
            // here and is swallowed.
            fos.close();
        } catch (final Exception ignore) {
            // nothing to do - continue
        }

        // Runs whether or not the save succeeded.
        Main.updateState(2);
        Main.saving = false;

    } // run()

} // class SaveConfigTask
