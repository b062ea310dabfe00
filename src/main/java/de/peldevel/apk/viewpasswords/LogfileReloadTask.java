package de.peldevel.apk.viewpasswords;

/**
 * LogfileReloadTask.
 *
 */
class LogfileReloadTask implements Runnable {

    /**
     * Privately managed parent object.
     */
    private final LogfileRefreshListener owner;

    /**
     * Default constructor for internal use only.
     * @param listener the refresh listener object that called this task
     */
    LogfileReloadTask(final LogfileRefreshListener listener) {
        this.owner = listener;
    } // constructor(LogfileRefreshListener)

    /**
     * Refresh view by re-loading log.
     */
    public void run() {
        // Starts a fresh load on each run, reaching the activity through the listener's field.
        owner.logfileActivity.loadLog();
    }

} // class LogfileReloadTask
