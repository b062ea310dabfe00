package de.peldevel.apk.viewpasswords;

/**
 * ShowCheckedItemsTask.
 *
 */
class ShowCheckedItemsTask implements Runnable {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    ShowCheckedItemsTask(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Applies mode 2 to both menu lists.
     */
    public void run() {
        // Both lists get the same mode so they stay in step; HideCheckedItemsTask passes mode 0
        // instead.
        mainActivity.transitioner.a(2, mainActivity.listView1);
        mainActivity.transitioner.a(2, mainActivity.listView2);
    }

} // class ShowCheckedItemsTask
