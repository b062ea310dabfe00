package de.peldevel.apk.viewpasswords;

import android.view.View;

import de.peldevel.apk.viewpasswords.action.ShareAction;
import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * AboutShareListener.
 *
 */
class AboutShareListener implements android.view.View.OnClickListener {

    /**
     * About Activity Object parent.
     */
    private final About aboutActivity;

    /**
     * Default constructor for internal use only.
     * @param about the activity object using this task
     */
    AboutShareListener(final About about) {
        this.aboutActivity = about;
    }

    /**
     * Starts the share action.
     */
    public void onClick(final View view) {
        // The interaction is logged before the action starts; a new ShareAction is built on every
        // click from the About context.
        LogUtils.logInteraction(aboutActivity.context);
        new ShareAction(aboutActivity.context).share();
    }

} // class AboutShareListener
