package de.peldevel.apk.viewpasswords;

import android.app.Service;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnLongClickListener;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.common.AppConfig;

/**
 * CopyPasswordListener.
 *
 */
class CopyPasswordListener implements OnLongClickListener {

    /**
     * Tasker Activity Object parent.
     */
    private final Tasker tasker;

    /**
     * Default constructor for internal use only.
     * @param tasker activity object using this task
     */
    CopyPasswordListener(final Tasker tasker) {
        this.tasker = tasker;
    } // constructor(Tasker)

    /**
     * Long-click listener copying the configured text to the clipboard.
     * @param view view
     * @return always true
     */
    public boolean onLongClick(final View view) {
        try {
            // Uses the older android.text ClipboardManager. A missing service, a failed cast or a
            // failing setText is swallowed.
            ClipboardManager clipboard = (ClipboardManager) tasker
                    .getSystemService(Service.CLIPBOARD_SERVICE);
            clipboard.setText(AppConfig.clipboardText);
        } catch (Throwable t) {
            // We don't care about any error here.
        }
        // The toast appears even when copying failed. Returning true consumes the long click, so
        // no plain click follows it.
        Toaster.show(tasker.appContext,
                tasker.getString(R.string.clipboard_copied));
        return true;
    } // CopyPasswordListener

} // class CopyPasswordListener
