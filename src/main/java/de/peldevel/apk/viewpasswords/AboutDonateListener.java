package de.peldevel.apk.viewpasswords;

import android.view.View;

import de.peldevel.apk.viewpasswords.action.DonateAction;
import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * AboutDonateListener.
 *
 *
 */
class AboutDonateListener implements android.view.View.OnClickListener {

    /**
     * About Activity Object parent.
     */
    private final About aboutActivity;

    /**
     * Default constructor for internal use only.
     * @param about the activity object using this task
     */
    AboutDonateListener(final About about) {
        this.aboutActivity = about;
    }

    /**
     * Starts the donate action.
     * @param view ignored
     */
    public void onClick(final View view) {
        // The interaction is logged before the action starts; a new DonateAction is built on every
        // click from the About context.
        LogUtils.logInteraction(aboutActivity.context);
        new DonateAction(aboutActivity.context).open();
    }

} // class AboutDonateListener
