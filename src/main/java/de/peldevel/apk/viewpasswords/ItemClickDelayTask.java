package de.peldevel.apk.viewpasswords;

/**
 * ItemClickDelayTask.
 *
 */
class ItemClickDelayTask implements Runnable {

    /**
     * MainItemClickListener object parent.
     */
    private final MainItemClickListener listener;

    /**
     * Constructor with data obtained from parent.
     * @param clickListener the listener that called this task
     */
    ItemClickDelayTask(final MainItemClickListener clickListener) {
        this.listener = clickListener;
    } // constructor(MainItemClickListener)

    /**
     * Closes the main activity's menu panel after a menu click.
     * @see java.lang.Runnable
     */
    public void run() {
        // Runs 250 ms after the click, on the looper of the Handler that posted it. It reads the
        // transitioner field at that moment, not at click time.
        listener.mainActivity.transitioner.close();
    }

} // class ItemClickDelayTask
