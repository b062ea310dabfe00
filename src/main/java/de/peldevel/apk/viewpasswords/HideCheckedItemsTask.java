package de.peldevel.apk.viewpasswords;

/**
 * HideCheckedItemsTask.
 *
 */
class HideCheckedItemsTask implements Runnable {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    HideCheckedItemsTask(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Calls b() on the transitioner, then applies mode 0 to both menu lists.
     */
    public void run() {
        // b() runs before the lists are switched to mode 0; ItemClickDelayTask calls b() alone,
        // without touching the lists.
        mainActivity.transitioner.b();
        mainActivity.transitioner.a(0, mainActivity.listView1);
        mainActivity.transitioner.a(0, mainActivity.listView2);
    }

} // class HideCheckedItemsTask
