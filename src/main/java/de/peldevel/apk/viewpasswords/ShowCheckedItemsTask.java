package de.peldevel.apk.viewpasswords;

import android.widget.ListView;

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
     * Sets both menu lists to multiple choice.
     */
    public void run() {
        // Both lists get the same mode so they stay in step; HideCheckedItemsTask passes
        // CHOICE_MODE_NONE instead.
        mainActivity.transitioner.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE,
                mainActivity.listView1);
        mainActivity.transitioner.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE,
                mainActivity.listView2);
    }

} // class ShowCheckedItemsTask
