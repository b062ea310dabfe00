/*
 * Shows and hides Main's slide-in menu by switching its visibility between VISIBLE and GONE, with
 * no animation, and reports it open only while VISIBLE. It also sets the choice mode of whatever
 * list is handed in.
 */
package de.peldevel.apk.viewpasswords;

import android.view.View;
import android.widget.ListView;

/**
 * Opens and closes Main's slide-in menu panel and sets the menus' choice mode.
 *
 */
class Transitioner {

    /** The slide-in menu panel. */
    private final View panel;

    /**
     * @param menuPanel the slide-in menu panel
     */
    Transitioner(final View menuPanel) {
        this.panel = menuPanel;
    }

    /**
     * Sets the choice mode of a menu list.
     * @param mode ListView choice mode
     * @param list menu list
     */
    void setChoiceMode(final int mode, final ListView list) {
        list.setChoiceMode(mode);
    }

    /** Closes the panel. */
    void close() {
        panel.setVisibility(View.GONE);
    }

    /** Opens the panel. */
    void open() {
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * @return whether the panel is open
     */
    boolean isOpen() {
        // INVISIBLE counts as closed as well. Only VISIBLE means open.
        return panel.getVisibility() == View.VISIBLE;
    }

} // class Transitioner
