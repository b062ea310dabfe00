package de.peldevel.apk.viewpasswords;

import android.text.Editable;
import android.text.TextWatcher;

import de.peldevel.apk.viewpasswords.adapter.FilterAdapter;
import de.peldevel.apk.viewpasswords.util.LogUtils;

import java.util.Locale;

/**
 * TextWatcher needed for activated search filter.
 *
 */
class SearchTextWatcher implements TextWatcher {

    /**
     * Main Activity Object parent.
     */
    private final Main mainActivity;

    /**
     * Default constructor for internal use only.
     * @param main the activity object using this task
     */
    SearchTextWatcher(final Main main) {
        this.mainActivity = main;
    } // constructor(Main)

    /**
     * No action required.
     * @param s ignored
     * @param start ignored
     * @param count ignored
     * @param after ignored
     * @see android.text.TextWatcher
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    /**
     * No action required.
     * @param s ignored
     * @param start ignored
     * @param before ignored
     * @param count ignored
     * @see android.text.TextWatcher
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
    }

    /**
     * Applies the lower-cased search text as filter of the current adapter.
     * @param s character sequence (unused)
     * @see android.text.TextWatcher
     */
    @Override
    public void afterTextChanged(final Editable s) {
        LogUtils.logInteraction(Main.appContext);
        // The current adapter must be a FilterAdapter or null; with null, typing changes nothing.
        FilterAdapter fa = (FilterAdapter) mainActivity.getCurrentAdapter();
        if (null != fa) {
            // The text comes from searchField, not from s, and is lower-cased in the default
            // locale, so the filter only ever receives lower case.
            String keywords = mainActivity.searchField.getText().toString()
                    .toLowerCase(Locale.getDefault());
            fa.setFilter(keywords);
            // Without this notify the list keeps showing the rows of the old filter.
            fa.notifyDataSetChanged();
        }
    }

} // class SearchTextWatcher
