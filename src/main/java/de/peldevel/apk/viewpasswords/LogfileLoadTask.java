package de.peldevel.apk.viewpasswords;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import de.peldevel.apk.common.ui.Toaster;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * LogfileLoadTask.
 *
 */
class LogfileLoadTask extends AsyncTask<Void, Void, StringBuilder> {

    /**
     * Activity Object parent.
     */
    private final Logfile logfileActivity;

    /**
     * Default constructor for internal use only.
     * @param logfile the activity object that uses this task
     */
    LogfileLoadTask(final Logfile logfile) {
        this.logfileActivity = logfile;
    }

    @Override
    protected StringBuilder doInBackground(final Void... params) {
        BufferedReader r = null;
        InputStreamReader ir = null;
        String line;
        StringBuilder total = new StringBuilder();
        // For logTag "VP", the prefix is "[VP]". After leading spaces are removed, a matching
        // prefix is cut once.
        String tagPrefix = "[" + logfileActivity.logTag + "]";
        try {
            // If opening fails, r and ir stay null and the closes in finally throw and are
            // swallowed, leaving only the header. A failure mid-file keeps the lines read so far.
            ir = new InputStreamReader(logfileActivity.openLog());
            r = new BufferedReader(ir);
            while ((line = r.readLine()) != null) {
                while (line.startsWith(" ")) {
                    line = line.substring(1);
                }
                if (line.startsWith(tagPrefix)) {
                    line = line.substring(tagPrefix.length());
                }
                // Blank lines are dropped. "change: " is shown in red, and "ignore: " is shown as
                // "ignored: " in green.
                if (line.trim().length() > 0) {
                    // each line is reversed here and the whole text at the end,
                    // so the newest line comes first
                    total.append(
                            new StringBuilder()
                                    .append(line
                                            .replace("change: ",
                                                    "<font color='#EF0000'>change: </font>")
                                            .replace("ignore: ",
                                                    "<font color='#00AF00'>ignored: </font>"))
                                    .append("<br>")
                                    .reverse());
                }
            }
        } catch (final Exception ec) {
            // nothing to do - keep processing
        } finally {
            try {
                r.close();
            } catch (final Exception ec) {
                // nothing to do - keep processing
            }
            try {
                ir.close();
            } catch (final Exception ec) {
                // nothing to do - keep processing
            }
        }
        // Example: lines A then B leave total as reversed "A<br>" plus reversed "B<br>". Appending
        // the reversed header and reversing the whole gives header<br>B<br>A<br>.
        // StringBuilder.reverse keeps surrogate pairs intact.
        total = new StringBuilder().append(total).append(
                new StringBuilder()
                        .append(
                                Toaster.getLogHeader(logfileActivity.appContext))
                        .append("<br>").reverse())
                .reverse();
        return total;
    } // doInBackground(Void[])

    @Override
    protected void onPostExecute(final StringBuilder result) {
        final TextView tv1 = logfileActivity.findViewById(R.id.tv1);
        if (0 >= result.length()) {
            tv1.setText("");
        } else {
            final Spanned html = Html.fromHtml(result.toString());
            tv1.setText(html);
        }
        // onLogLoaded runs while loading is still true.
        logfileActivity.onLogLoaded();
        logfileActivity.loading = false;
    } // onPostExecute(StringBuilder)

    @Override
    protected void onPreExecute() {
        // Set on the UI thread before doInBackground starts; onPostExecute clears it.
        logfileActivity.loading = true;
    } // onPreExecute()

} // class LogfileLoadTask
