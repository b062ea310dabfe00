package de.peldevel.apk.viewpasswords;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * GoneDialogListener.
 *
 */
class GoneDialogListener implements OnClickListener {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    GoneDialogListener(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Logs "[GONE]" and restarts when the positive button was chosen.
     * @param dialog calling dialog
     * @param which click option
     */
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
        // Only the positive button acts; other buttons do nothing.
        case DialogInterface.BUTTON_POSITIVE: // "Yes"
            LogUtils.logInteraction(mainActivity.getApplicationContext());
            mainActivity.log("[GONE]");
            // Restarts through the content view, where ReloadDialogListener passes the application
            // context. Nothing is cleared first.
            Toaster.restart(mainActivity.contentView);
            break;
        default:
            break;
        }
    } // onClick(DialogInterface, int)

} // class GoneDialogListener
