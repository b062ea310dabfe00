/*
 * Opens this app's own store listing through an ACTION_VIEW intent. The market URI ends with the
 * package name taken from the given context.
 */
package de.peldevel.apk.viewpasswords.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of this app.
 */
public class RateAction {

    private final Context context;

    public RateAction(final Context context) {
        this.context = context;
    }

    public void open() {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

} // class RateAction
