package de.peldevel.apk.viewpasswords;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import de.peldevel.apk.device.info.ActivityState;
import de.peldevel.apk.viewpasswords.util.LogUtils;

/**
 * MainItemClickListener.
 *
 */
class MainItemClickListener implements OnItemClickListener {

    /**
     * Main Activity Object parent.
     */
    final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    MainItemClickListener(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * Click action listener for any menu item.
     * @param view view
     * @param parent parent view group
     * @param position clicked position in view
     * @param id clicked ID in view
     * @see android.widget.AdapterView.OnItemClickListener
     */
    public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        LogUtils.logInteraction(Main.appContext);
        // Both lists get the same position checked, so they are expected to hold their items in
        // the same order.
        mainActivity.listView1.setItemChecked(position, true);
        mainActivity.listView2.setItemChecked(position, true);
        int menuindex;
        try {
            // menuActions is read 1-based: position 0 reads index -1 and throws. Any position past
            // the end throws too. Both fall back to -1, which the switch ignores.
            menuindex = mainActivity.menuActions[position - 1];
        } catch (Exception e) {
            menuindex = -1;
        }
        switch (menuindex) {
        case 1:
            mainActivity.showEntries();
            break;
        case 2:
            mainActivity.openLogfile();
            break;
        case 3:
            mainActivity.openTasker();
            break;
        case 4:
            mainActivity.openAbout();
            break;
        case 5:
            mainActivity.askReload();
            break;
        case 6:
            mainActivity.askRestart();
            break;
        case 7:
            mainActivity.saveConfig();
            break;
        default:
            break;
        }
        // Only on screens that are not large, the menu panel closes 250 ms later, posted to the
        // looper of the calling thread.
        if (!ActivityState.isLargeScreen(Main.appContext)) {
            new Handler().postDelayed(new ItemClickDelayTask(this), 250);
        }
    } // click actions

} // class MainItemClickListener
