package de.peldevel.apk.viewpasswords;

import android.view.View;

import de.peldevel.apk.viewpasswords.action.RateAction;
import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * AboutRateListener.
 *
 *
 */
class AboutRateListener implements android.view.View.OnClickListener {

    /**
     * About Activity Object parent.
     */
    private final About aboutActivity;

    /**
     * Default constructor for internal use only.
     * @param about the activity object that used this object
     */
    AboutRateListener(final About about) {
        this.aboutActivity = about;
    }

    /**
     * Starts the rate action.
     * @param view ignored
     */
    public void onClick(final View view) {
        // The interaction is logged before the action starts; a new RateAction is built on every
        // click from the About context.
        LogUtils.logInteraction(aboutActivity.context);
        new RateAction(aboutActivity.context).open();
    }

} // class AboutRateListener
