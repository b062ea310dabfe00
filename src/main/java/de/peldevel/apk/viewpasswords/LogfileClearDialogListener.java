package de.peldevel.apk.viewpasswords;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * LogfileClearDialogListener.
 *
 */
class LogfileClearDialogListener implements OnClickListener {

    /**
     * Activity Object parent.
     */
    private final Logfile logfileActivity;

    /**
     * Default constructor for internal use only.
     * @param logfile the activity object using this task
     */
    LogfileClearDialogListener(final Logfile logfile) {
        this.logfileActivity = logfile;
    }

    /**
     * Clears and reloads the log when the positive button was chosen.
     * @param dialog calling dialog
     * @param which clicked button
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
        // Only the positive button acts; any other button leaves the log untouched.
        case DialogInterface.BUTTON_POSITIVE: // "Yes"
            LogUtils.logInteraction(logfileActivity.getApplicationContext());
            logfileActivity.clearLog();
            // Reloading right after clearing makes the view show the emptied log.
            logfileActivity.loadLog();
            break;
        default:
            break;
        }
    }

} // class LogfileClearDialogListener
