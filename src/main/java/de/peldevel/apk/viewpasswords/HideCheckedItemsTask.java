package de.peldevel.apk.viewpasswords;

import android.widget.ListView;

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
     * Closes the menu panel, then turns off the choice mode of both menu lists.
     */
    public void run() {
        // The panel closes before the lists' choice mode is turned off; ItemClickDelayTask only
        // closes it, without touching the lists.
        mainActivity.transitioner.close();
        mainActivity.transitioner.setChoiceMode(ListView.CHOICE_MODE_NONE,
                mainActivity.listView1);
        mainActivity.transitioner.setChoiceMode(ListView.CHOICE_MODE_NONE,
                mainActivity.listView2);
    }

} // class HideCheckedItemsTask
