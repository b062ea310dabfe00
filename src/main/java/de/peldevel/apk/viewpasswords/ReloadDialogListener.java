package de.peldevel.apk.viewpasswords;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.util.LogUtils;

import java.io.File;

/**
 * ReloadDialogListener.
 *
 */
class ReloadDialogListener implements OnClickListener {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object that uses this task
     */
    ReloadDialogListener(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Clears the cache directory and reloads when the positive button was chosen.
     */
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
        // Only "Yes" acts; other buttons do nothing.
        case DialogInterface.BUTTON_POSITIVE: // "Yes"
            LogUtils.logInteraction(mainActivity.getApplicationContext());
            // The marker is logged before the cache is cleared and the app restarts.
            mainActivity.log("[RELOAD]");
            // Only the cache directory is passed; the files directory, where SaveConfigTask
            // writes, is not.
            mainActivity
                    .clearDirectory(
                            new File(Main.appContext.getCacheDir().getAbsolutePath()));
            // The restart follows the clearing, so the new start finds the emptied cache.
            Toaster.restart(Main.appContext);
            break;
        default:
            break;
        }
    } // onClick(DialogInterface, int)

} // class ReloadDialogListener
