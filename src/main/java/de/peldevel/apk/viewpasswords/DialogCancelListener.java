package de.peldevel.apk.viewpasswords;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * DialogCancelListener.
 *
 */
class DialogCancelListener implements OnCancelListener {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    DialogCancelListener(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Dismisses the cancelled dialog.
     * @param dialog calling dialog
     */
    public void onCancel(final DialogInterface dialog) {
        LogUtils.logInteraction(Main.appContext);
        // Called when the dialog is cancelled, e.g. by back press. The interaction is logged
        // before the dialog is dismissed.
        dialog.dismiss();
    }

} // class DialogCancelListener
