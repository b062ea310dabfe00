/*
 * Holds names shared across the app (package, preference store and broadcast actions) and a few
 * static fields that other classes read and set: donated, clipboardText and licenseState. The
 * static fields live only as long as the process and start at the defaults shown.
 */
package de.peldevel.apk.viewpasswords.common;

/**
 * Names and state shared by the whole app.
 */
public final class AppConfig {

    /** Package of the app, as in the manifest. */
    public static final String PACKAGE_NAME = "de.peldevel.apk.viewpasswords";

    /** Private preferences holding settings__disable. */
    public static final String PREFS_NAME = "viewpasswords";

    /** Broadcast of a widget tap or refresh. */
    public static final String ACTION_WIDGET = PACKAGE_NAME + ".WIDGET";

    /** Broadcast of a Tasker command. */
    public static final String ACTION_TASKER = PACKAGE_NAME + ".TASKER";

    /** Whether the licence check found a donation. */
    public static boolean donated = false;

    /** Text that the Tasker screen copies to the clipboard. */
    public static String clipboardText = "";

    /** Licence state last applied. */
    static int licenseState = 0;

    private AppConfig() {
    }

    /**
     * Preference key of a widget's label.
     * @param widgetId widget id
     * @return the key
     */
    public static String widgetLabelKey(final String widgetId) {
        // For example, widget id "7" gives the key "widget_label_7".
        return "widget_label_" + widgetId;
    }

    /**
     * Keeps the licence state.
     * @param state state of the licence store
     */
    public static void applyLicenseState(final int state) {
        licenseState = state;
    }

} // class AppConfig
