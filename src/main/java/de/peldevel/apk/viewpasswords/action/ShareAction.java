/*
 * Shares this app's web store link as plain text through the system chooser. The link ends with
 * the context's package name, and the null title leaves the chooser heading to the system.
 */
package de.peldevel.apk.viewpasswords.action;

import android.content.Context;
import android.content.Intent;

/**
 * Shares this app's store link as text.
 */
public class ShareAction {

    private final Context context;

    public ShareAction(final Context context) {
        this.context = context;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, null));
    }

} // class ShareAction
