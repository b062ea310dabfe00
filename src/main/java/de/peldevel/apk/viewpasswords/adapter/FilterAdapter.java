/*
 * Lists the names of entries whose lower-cased name contains a search text. Each setFilter call
 * rebuilds the rows from the entry list it was given, keeping the list's order.
 */
package de.peldevel.apk.viewpasswords.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Adapter of the entry list: the names of the entries that match the filter.
 */
public class FilterAdapter extends ArrayAdapter<String> {

    /** The entries, each a name and a stored value. */
    private final List<String[]> entries;

    /**
     * @param context context
     * @param entries the entries to list
     */
    public FilterAdapter(final Context context, final List<String[]> entries) {
        super(context, android.R.layout.simple_list_item_1);
        // With notifying off, the clear and add calls in setFilter do not refresh the list by
        // themselves, so a caller must call notifyDataSetChanged afterwards.
        setNotifyOnChange(false);
        this.entries = entries;
        // The empty string is contained in every name, so the list starts with all entries.
        setFilter("");
    }

    /**
     * Keeps the rows whose lower-cased name contains the keywords.
     * @param keywords lower-case search text
     */
    public void setFilter(final String keywords) {
        clear();
        for (String[] entry : entries) {
            // Only the name is lower-cased, so keywords must already be lower case. For example,
            // "mail" matches the name "Mail", but "Mail" matches nothing. Duplicate names appear
            // as separate rows.
            if (entry[0].toLowerCase(Locale.getDefault()).contains(keywords)) {
                add(entry[0]);
            }
        }
    }

} // class FilterAdapter
