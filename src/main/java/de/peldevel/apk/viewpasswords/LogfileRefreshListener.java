package de.peldevel.apk.viewpasswords;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * LogfileRefreshListener.
 *
 */
class LogfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Swipe-to-refresh layout of the log view.
     */
    private final SwipeRefreshLayout refreshLayout;

    /**
     * Activity Object parent.
     */
    final Logfile logfileActivity;

    /**
     * Default constructor for internal use only.
     * @param logfile the activity object using this task
     * @param layout swipe-to-refresh layout of the log view
     */
    LogfileRefreshListener(final Logfile logfile, final SwipeRefreshLayout layout) {
        this.logfileActivity = logfile;
        this.refreshLayout = layout;
    } // constructor(Logfile, SwipeRefreshLayout)

    /**
     * Stops the refresh indicator and posts a reload of the log.
     */
    @Override
    public void onRefresh() {
        // The spinner stops at once, not when loading ends. The reload is posted with zero delay,
        // so it runs after this callback returns, on the current thread's looper.
        refreshLayout.setRefreshing(false);
        new Handler().postDelayed(new LogfileReloadTask(this), 0);
    }

} // class LogfileRefreshListener
