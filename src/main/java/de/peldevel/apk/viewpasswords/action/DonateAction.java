/*
 * Opens the store listing of a fixed package through an ACTION_VIEW intent with a market URI.
 * startActivity needs an installed app that handles that scheme.
 */
package de.peldevel.apk.viewpasswords.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the donation app.
 */
public class DonateAction {

    private final Context context;

    public DonateAction(final Context context) {
        this.context = context;
    }

    public void open() {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=de.example.apk.donate")));
    }

} // class DonateAction
