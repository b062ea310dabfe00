/*
 * Two static helpers. One sets one fixed light theme with a dark action bar on an activity. The
 * other reads an icon-style flag from the app's named preferences.
 */
package de.peldevel.apk.viewpasswords.common.ui;

import android.app.Activity;
import android.content.Context;

import de.peldevel.apk.common.ui.Toaster;
import de.peldevel.apk.viewpasswords.common.AppConfig;

/**
 * Theme and icon style of the app.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Sets the app's theme; call before the content view is set.
     * @param activity the activity
     */
    public static void applyTheme(final Activity activity) {
        // Must run before super.onCreate and setContentView, as the activities here do it, so
        // their views inflate with this theme.
        activity.setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
    }

    /**
     * Widget icon style.
     * @param context context
     * @return 1 when settings__icons is set, else 0
     */
    public static int getIconStyle(final Context context) {
        // A false or missing flag gives 0.
        return Toaster.getPreferences(AppConfig.PREFS_NAME, context)
                .getBoolean("settings__icons", false) ? 1 : 0;
    }

} // class ThemeUtils
